/*
 * Named method of an extension implementation plus its kind: before, after, replace or exception.
 * The class and script implementations use it through their subclasses.
 */
package com.ai.bmg.biz_identifier.model;

/**
 * 实现方法
 */
public class ImplMethod {

    // 方法名
    private String name;
    // 方法类型
    private MethodImplType methodImplType;

    /**
     * 方法类型：前插、后插、替换、异常
     */
    public enum MethodImplType {
        Before, After, Replace, Exception
    }

    public String getName() {
        return name;
    }

    public MethodImplType getMethodImplType() {
        return methodImplType;
    }
}
