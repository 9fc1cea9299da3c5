/*
 * Runs extension point INVOICE_TITLE for tenant T01 and ability INVOICE in two ways. The first
 * goes through the extension executer by code. The second wraps a standard InvoiceService in a JDK
 * proxy whose handler calls the before hook, then the replace hook or the standard method, then
 * the after hook, or the exception hook on failure.
 */
package com.ai.bmg.example;

import com.ai.bmg.common.BmgContext;
import com.ai.bmg.engine.aspect.PluginInterceptorImpl;
import com.ai.bmg.engine.executer.AIExtensioinExecuter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * 元数据来自注解扫描（bmg-scanner.properties），服务调用由 JDK 动态代理交给 PluginInterceptorImpl，
 * 代替平台的服务框架。
 */
public class ExampleMain {

    public static void main(String[] args) throws Exception {
        // Both codes go into BmgContext's per-thread map, so they must be set on this thread
        // before either call below.
        BmgContext.setTenantCode("T01");
        BmgContext.setBizAbilityCode("INVOICE");

        String title = AIExtensioinExecuter.execute("INVOICE_TITLE", "ACME");
        System.out.println("执行扩展点 INVOICE_TITLE: " + title);

        InvoiceService standard = customer -> "标准抬头: " + customer;
        PluginInterceptorImpl interceptor = new PluginInterceptorImpl();
        InvoiceService service = (InvoiceService) Proxy.newProxyInstance(InvoiceService.class.getClassLoader(),
                new Class[] {InvoiceService.class}, (proxy, method, methodArgs) -> {
                    interceptor.beforeInterceptor(standard, method.getName(), methodArgs);
                    try {
                        // A non-null result from existReplaceInterceptor selects the replace hook,
                        // and then the standard lambda is not invoked at all.
                        Object result = interceptor.existReplaceInterceptor(standard, method, methodArgs) != null
                                ? interceptor.replaceInterceptor(standard, method, methodArgs) : method.invoke(standard, methodArgs);
                        interceptor.afterInterceptor(standard, method.getName(), methodArgs);
                        return result;
                    } catch (InvocationTargetException e) {
                        // Only an InvocationTargetException from the standard method lands here,
                        // so the after hook is skipped and the original cause is rethrown after
                        // the exception hook.
                        interceptor.exceptionInterceptor(standard, method.getName(), methodArgs);
                        throw e.getCause();
                    }
                });
        System.out.println("调用服务 invoiceTitle:");
        System.out.println("  结果: " + service.invoiceTitle("ACME"));
    }
}
