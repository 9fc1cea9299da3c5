/*
 * Test helpers that prepare the engine's configuration, set the caller's identity and wrap a
 * service so its calls pass through the interceptor hooks. configure writes two property files
 * onto the class path, and these decide which metadata query implementation the service factory
 * creates. identity stores the tenant and ability codes in BmgContext. intercepted routes each
 * interface call through PluginInterceptorImpl.
 */
package com.ai.bmg.engine;

import com.ai.bmg.common.BmgContext;
import com.ai.bmg.engine.aspect.PluginInterceptorImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

public class TestSupport {

    /**
     * 在测试类路径下写入服务配置和注解扫描配置，须在引擎类加载前调用（每个测试类一个JVM）
     */
    public static void configure(String metaDataQueryClass, String scannerProperties) throws Exception {
        // Resolves the directory this class was loaded from, which is the test classes root, so
        // the written files are found as class path resources.
        Path classes = Path.of(TestSupport.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Files.writeString(classes.resolve("appframe-services.properties"),
                "com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV=com.ai.bmg.engine.executer.impl." + metaDataQueryClass);
        Files.writeString(classes.resolve("bmg-scanner.properties"), scannerProperties);
    }

    public static void identity(String tenantCode, String abilityCode) {
        BmgContext.setTenantCode(tenantCode);
        BmgContext.setBizAbilityCode(abilityCode);
    }

    /**
     * 服务框架的环绕调用：前插；有替换则替换，否则原方法；后插；抛出异常时先执行异常方法
     */
    @SuppressWarnings("unchecked")
    public static <T> T intercepted(T service, Class<T> serviceInterface) {
        PluginInterceptorImpl interceptor = new PluginInterceptorImpl();
        // The proxy implements only serviceInterface, so the returned object must be used through
        // that interface.
        return (T) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] {serviceInterface}, (proxy, method, args) -> {
            interceptor.beforeInterceptor(service, method.getName(), args);
            try {
                // existReplaceInterceptor decides on each call whether the replace hook runs
                // instead of the real method.
                Object result = interceptor.existReplaceInterceptor(service, method, args) != null
                        ? interceptor.replaceInterceptor(service, method, args) : method.invoke(service, args);
                interceptor.afterInterceptor(service, method.getName(), args);
                return result;
            } catch (InvocationTargetException e) {
                interceptor.exceptionInterceptor(service, method.getName(), args);
                throw e.getCause();
            }
        });
    }
}
