package com.ai.bmg.engine.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扩展方法工具类
 */
public class ExtensionMethodUtil {
	/**
	 * 基本数据类型映射Map
	 */
	private static final transient Map<String, Class> BASIC_TYPE_MAPPING = new HashMap<String, Class>();
	/**
	 * 静态代码块
	 */
	static {
		// Keys are primitive names as returned by getName, for example "int". Class.forName cannot
		// resolve these names, so they must be looked up here first. void is not registered.
		ExtensionMethodUtil.addBasicType(boolean.class);
		ExtensionMethodUtil.addBasicType(byte.class);
		ExtensionMethodUtil.addBasicType(short.class);
		ExtensionMethodUtil.addBasicType(char.class);
		ExtensionMethodUtil.addBasicType(int.class);
		ExtensionMethodUtil.addBasicType(float.class);
		ExtensionMethodUtil.addBasicType(long.class);
		ExtensionMethodUtil.addBasicType(double.class);
	}

	/**
	 * 参数类型字符串转换为class数组,字符串格式: parameterclass1 p1,parameterclass2 p2,...,
	 * parameterclassN pN
	 * 
	 * @param parameterString
	 *            参数类型字符串
	 * @return class数组
	 * @throws ClassNotFoundException
	 */
	public static Class[] toArgs(String parameterString)
			throws ClassNotFoundException {
		// Null or empty input gives a zero-length array, so getMethod looks up the overload that
		// takes no arguments.
		Class[] retArgs = new Class[0];
		// empty parameter
		if (null == parameterString || parameterString.isEmpty()) {
			return retArgs;
		}
		String[] param;
		String argClassTypeName;
		Class arg;
		String[] paramPairs;
		List<Class> argList = null;
		//参数用,分隔
		paramPairs = parameterString.split(",");
		argList = new ArrayList<Class>();
		for (String paramPair : paramPairs) {
			// Only the first token is used as the type. The parameter name may be left out, and
			// extra spaces between type and name leave param[0] unchanged.
			param = paramPair.trim().split(" ");// 期望param.length==2类型 name
			// Other types need fully qualified names. Arrays need the JVM binary form, such as
			// "[I", because Class.forName does not accept "int[]".
			argClassTypeName = param[0].trim();
			//获取基本数据类型进行转换
			arg = ExtensionMethodUtil.BASIC_TYPE_MAPPING
					.get(argClassTypeName);
			//不是基本数据类型
			if (arg == null) {
				//直接Class.forName操作
				arg = Class.forName(argClassTypeName);
			}
			argList.add(arg);
		}
		//转换为Class数组
		return argList.toArray(new Class[0]);
	}

	/**
	 * get method from name with signature(argString)
	 * 
	 * 返回事件执行方法
	 * @param className 类名称
	 * @param methodName 事件执行方法名称
	 * @param parameterString 参数类型字符串
	 * @return 事件执行方法对象
	 * @throws ClassNotFoundException 类找不到异常
	 * @throws NoSuchMethodException 找不到对应方法异常
	 */
	public static Method getClassMethod(String className, String methodName,
			String parameterString) throws ClassNotFoundException,
			NoSuchMethodException {
		//类对象
		Class extensionClass = Class.forName(className);
		//参数类型字符串转换为class数组
		Class[] args = ExtensionMethodUtil.toArgs(parameterString);
		//返回事件执行方法
		return extensionClass.getMethod(methodName, args);
	}

	/**
	 * get method from class
	 * 返回事件执行方法
	 * @param aClass 类对象
	 * @param methodName 事件执行方法名称
	 * @param parameterString 参数字符串
	 * @return 事件执行方法对象
	 * @throws ClassNotFoundException 类找不到异常
	 * @throws NoSuchMethodException 找不到对应方法异常
	 */
	public static Method getClassMethod(Class aClass, String methodName,
			String parameterString) throws ClassNotFoundException,
			NoSuchMethodException {
		//参数类型字符串转换为class数组
		Class[] args = ExtensionMethodUtil.toArgs(parameterString);
		//返回对应方法
		return aClass.getMethod(methodName, args);
	}
	/**
	 * 添加基本类型数据映射
	 * @param clazz 数据类型
	 */
	private static void addBasicType(Class clazz) {
		//添加基本数据类型
		ExtensionMethodUtil.BASIC_TYPE_MAPPING.put(clazz.getName(), clazz);
	}
}
