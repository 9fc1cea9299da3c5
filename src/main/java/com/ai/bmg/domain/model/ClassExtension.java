/*
 * Class-type extension point naming a default implementation class and method, on top of the base
 * code and properties.
 */
package com.ai.bmg.domain.model;

/**
 * 类扩展点
 */
public class ClassExtension extends Extension {

    // 扩展点类名
    private String defaultImplClass;
    // 扩展点方法名
    private String defaultImplMethodName;

    public String getDefaultImplClass() {
        return defaultImplClass;
    }

    public String getDefaultImplMethodName() {
        return defaultImplMethodName;
    }
}
