/*
 * Wraps a message, and optionally a cause, in a RuntimeException and throws it, so callers need
 * not declare it.
 */
package com.ai.bmg.common.exception;

/**
 * 扩展点异常工具类：抛出非受检异常
 */
public class AIExtensionExceptionUtils {

    public static void throwException(String message) {
        throw new RuntimeException(message);
    }

    public static void throwException(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
