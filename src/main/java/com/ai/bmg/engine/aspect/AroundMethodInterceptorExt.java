/*
 * Hooks that a service proxy calls around a target method. The before, after and exception hooks
 * take the method name, while replace and its existence check take the Method itself.
 */
package com.ai.bmg.engine.aspect;

import com.ai.bmg.common.extension.bean.ExtensionInterface;

import java.lang.reflect.Method;

/**
 * 服务方法环绕拦截：前插、后插、异常、替换
 */
public interface AroundMethodInterceptorExt {

	public void beforeInterceptor(Object instance, String methodName, Object[] args) throws Exception;

	public void afterInterceptor(Object instance, String methodName, Object[] args) throws Exception;

	public void exceptionInterceptor(Object instance, String methodName, Object[] args) throws Exception;

	public Object replaceInterceptor(Object instance, Method method, Object[] args) throws Exception;

	/**
	 * ExampleMain calls replaceInterceptor only when this returns non-null.
	 */
	public ExtensionInterface existReplaceInterceptor(Object instance, Method method, Object[] args) throws Exception;
}
