/*
 * Implements the before, after, exception and replace hooks of AroundMethodInterceptorExt by
 * turning an intercepted call into an extension lookup followed by a reflective call. Each hook
 * resolves the intercepted object's interface and finds the declared method with the intercepted
 * name. It reads the code from that method's AIExtension annotation and asks
 * ExtensionMetadataHelper for a matching ExtensionInterface, passing the call arguments along.
 * When one is found, a new instance of its implementation class runs the named method with the
 * same arguments.
 */
package com.ai.bmg.engine.aspect;

import com.ai.abc.util.ReflectRequestUtils;
import com.ai.bmg.common.extension.annotation.AIExtension;
import com.ai.bmg.common.extension.bean.ExtensionInterface;
import com.ai.bmg.engine.executer.ExtensionMetadataHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluginInterceptorImpl implements AroundMethodInterceptorExt {

    private static final Logger log = LoggerFactory.getLogger(PluginInterceptorImpl.class);

	@Override
	public void beforeInterceptor(Object instance, String methodName, Object[] args) throws Exception {
		log.info("doBefore --> 代理方法为: " + methodName + ",参数为: " + Arrays.toString(args));
		// The before, after and exception hooks discard the extension's return value; only
		// replaceInterceptor hands it back.
		ExtensionInterface extensionInterface = ExtensionMetadataHelper.getBeforeAOPInfo(getExtensionCode(getInterfaceMethod(instance, methodName)), args);
		if (extensionInterface != null) {
            log.info(String.format("doBefore --> 代理方法为: %s; 调用前方法类: %s; 调用前方法: %s", methodName, extensionInterface.getImplClass(), extensionInterface.getMethodName()));
			executeInterfaceMethod(extensionInterface, args);
		}
	}
	
	@Override
	public void afterInterceptor(Object instance, String methodName, Object[] args) throws Exception {
		log.info("doAfter  --> 代理方法为: " + methodName + ",参数为: " + Arrays.toString(args));
		ExtensionInterface extensionInterface = ExtensionMetadataHelper.getAfterAOPInfo(getExtensionCode(getInterfaceMethod(instance, methodName)), args);
		if (extensionInterface != null) {
            log.info(String.format("doAfter --> 代理方法为: %s; 调用后方法类: %s; 调用后方法: %s", methodName, extensionInterface.getImplClass(), extensionInterface.getMethodName()));
			executeInterfaceMethod(extensionInterface, args);
		}
	}

	@Override
	public void exceptionInterceptor(Object instance, String methodName, Object[] args) throws Exception {
		ExtensionInterface extensionInterface = ExtensionMetadataHelper.getExceptionAOPInfo(getExtensionCode(getInterfaceMethod(instance, methodName)), args);
		if (extensionInterface != null) {
            log.info(String.format("doException --> 代理方法为: %s; 调用后方法类: %s; 调用后方法: %s", methodName, extensionInterface.getImplClass(), extensionInterface.getMethodName()));
			executeInterfaceMethod(extensionInterface, args);
		}
	}

	@Override
	public Object replaceInterceptor(Object instance, Method method, Object[] args) throws Exception {
        log.info("doReplace--> 代理方法为: " + method.getName() + ",参数为: " + Arrays.toString(args));
        ExtensionInterface extensionInterface = existReplaceInterceptor(instance, method, args);
        if (extensionInterface != null) {
            log.info(String.format("doReplace --> 代理方法为: %s; 替换方法类: %s; 替换方法: %s", method.getName(),
                    extensionInterface.getImplClass(), extensionInterface.getMethodName()));
            return executeInterfaceMethod(extensionInterface, args);
        }
        // Null both when no replacement is found and when the replacement itself returns null;
        // callers that need to tell these apart can ask existReplaceInterceptor first.
        return null;
	}

    @Override
    public ExtensionInterface existReplaceInterceptor(Object instance, Method method, Object[] args) throws Exception {
        return ExtensionMetadataHelper.getReplaceAOPInfo(getExtensionCode(getInterfaceMethod(instance, method.getName())), args);
    }

    /**
     * The local variable starts as null, so each call builds a new instance through the
     * implementation class's no-argument constructor; a class without an accessible one makes
     * newInstance throw.
     */
    private Object getInterfaceInstance(Class interfaceClass) throws IllegalAccessException, InstantiationException {
		Object interfaceInstance = null;
		if(interfaceInstance == null) {
			interfaceInstance = interfaceClass.newInstance();
		}
		return interfaceInstance;
	}
	
	private Object executeInterfaceMethod(ExtensionInterface extensionInterface, Object[] args) throws InstantiationException, IllegalAccessException, InvocationTargetException {
		// requireNonNull turns a method name that the implementation class does not declare into
		// an immediate NullPointerException.
		return executeInterfaceMethod(getInterfaceInstance(extensionInterface.getImplClass()), 
				extensionInterface.getImplClass(), 
				Objects.requireNonNull(getInterfaceMethod(extensionInterface.getImplClass(), extensionInterface.getMethodName())), 
				args);
	}
	
	private Object executeInterfaceMethod(Object instance, Class originalClass, Method method, Object[] args) throws InvocationTargetException, IllegalAccessException {
		// The method is passed on by its name and parameter types, together with the instance and
		// its class, rather than as the Method object itself.
		return ReflectRequestUtils.cacheExecute(instance, originalClass, method.getName(), args, method.getParameterTypes());
	}
	
	/**
	 * A missing method and a method without AIExtension both yield an empty code rather than null,
	 * so the metadata lookup always receives a string.
	 */
	private String getExtensionCode(Method method) {
		if (method == null) {
			return "";
		}
		AIExtension aiExtension = method.getAnnotation(AIExtension.class);
		if (aiExtension == null) {
			return "";
		}
		return aiExtension.code();
	}
	
	private Method getInterfaceMethod(Object instance, String methodName) throws ClassNotFoundException {
		Class interfaceClass = getInterface(instance);
		// getDeclaredMethods has no set order and the first name match wins, so with overloads
		// such as find(String) and find(Long) either may be chosen; methods inherited from
		// super-interfaces are not searched.
		for (Method method : interfaceClass.getDeclaredMethods()) {
			if (method.getName().equals(methodName)) {
				return method;
			}
		}
		return null;
	}

	private Method getInterfaceMethod(Class interfaceClass, String methodName){
		for (Method method : interfaceClass.getDeclaredMethods()) {
			if (method.getName().equals(methodName)) {
				return method;
			}
		}
		return null;
	}
	
	private Class getInterface(Object instance) throws ClassNotFoundException {
		String interfaceName = "";
		// The loop keeps overwriting, so for a class declared as implementing Runnable and
		// Serializable the name kept is Serializable, the last one getInterfaces lists.
		for (Class clazz : instance.getClass().getInterfaces()) {
			interfaceName = clazz.getName();
		}
		// A class implementing no interface falls back to its own name, so its own declared
		// methods are searched.
		if (interfaceName.isEmpty()) {
			interfaceName = instance.getClass().getName();
		}
		return Class.forName(interfaceName);
	}

	/**
	 * Applies the same last-interface rule as getInterface but has no fallback, so an object with
	 * no interfaces gives an empty name.
	 */
	private String getInterfaceName(Object instance) throws ClassNotFoundException {
		String interfaceName = "";
		for (Class clazz : instance.getClass().getInterfaces()) {
			interfaceName = clazz.getName();
		}
		return interfaceName;
	}
}
