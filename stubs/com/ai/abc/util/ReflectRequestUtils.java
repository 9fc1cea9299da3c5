/*
 * Stand-in for the abc util ReflectRequestUtils, which cannot be had here: invokes a method that
 * it looks up once per class, name and parameter types.
 */
package com.ai.abc.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectRequestUtils {

    private static final Map<String, Method> METHODS = new ConcurrentHashMap<String, Method>();

    public static Object cacheExecute(Object instance, Class cls, String methodName, Object[] args, Class[] parameterTypes)
            throws InvocationTargetException, IllegalAccessException {
        String key = cls.getName() + "#" + methodName + Arrays.toString(parameterTypes);
        Method method = METHODS.computeIfAbsent(key, k -> {
            try {
                Method found = cls.getDeclaredMethod(methodName, parameterTypes);
                found.setAccessible(true);
                return found;
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(e);
            }
        });
        return method.invoke(instance, args);
    }
}
