/*
 * Extends SimpleExtensionPointBean with the Class and Method of an extension point, a default
 * implementation class and a main-service flag. Each field has a plain getter and setter pair with
 * no validation.
 */
package com.ai.bmg.engine.bean;

import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;

import java.lang.reflect.Method;

public class ExtensionPointBean extends SimpleExtensionPointBean {

    // Java Class
    private Class  extensionClass;
    // Java Method
    private Method extensionMethod;

    // 默认实现类
    private Class defaultImplClass;

    // 是否主体服务领域
    private boolean isMainServiceExtension;

    public Class getExtensionClass() {
        return extensionClass;
    }

    public Method getExtensionMethod() {
        return extensionMethod;
    }

    /**
     * Null until setDefaultImplClass is called.
     */
    public Class getDefaultImplClass() {
        return defaultImplClass;
    }

    /**
     * Primitive boolean, so it reads false until setMainServiceExtension(true) is called.
     */
    public boolean isMainServiceExtension() {
        return isMainServiceExtension;
    }

    public void setExtensionClass(final Class extensionClass) {
        this.extensionClass = extensionClass;
    }

    public void setExtensionMethod(final Method extensionMethod) {
        this.extensionMethod = extensionMethod;
    }

    public void setDefaultImplClass(final Class defaultImplClass) {
        this.defaultImplClass = defaultImplClass;
    }

    public void setMainServiceExtension(final boolean isMainServiceExtension) {
        this.isMainServiceExtension = isMainServiceExtension;
    }
}
