/*
 * Holds the implementing class and method name of one hook. ExampleMain treats a null result from
 * existReplaceInterceptor as meaning no replace hook.
 */
package com.ai.bmg.common.extension.bean;

/**
 * 前插、后插、替换、异常方法所在的实现类及方法名
 */
public class ExtensionInterface {

    // 实现类
    private Class implClass;
    // 方法名
    private String methodName;

    public Class getImplClass() {
        return implClass;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setImplClass(final Class implClass) {
        this.implClass = implClass;
    }

    public void setMethodName(final String methodName) {
        this.methodName = methodName;
    }
}
