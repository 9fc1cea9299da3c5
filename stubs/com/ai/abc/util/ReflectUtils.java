/*
 * Stand-in for the abc util ReflectUtils, which cannot be had here: reads a declared field.
 */
package com.ai.abc.util;

import java.lang.reflect.Field;

public class ReflectUtils {

    public static Object getFieldValue(Object object, Class clazz, String fieldName) throws Exception {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }
}
