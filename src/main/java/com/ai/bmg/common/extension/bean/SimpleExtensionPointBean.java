/*
 * Cacheable extension point definition. It holds the point's code, name and description; the class
 * and method that declare it with their parameter string; its type and whether it is needed; and
 * default value, default implementation class, enum code and text. Several fields mirror
 * ExtensionBean's: code, method name, parameter string, type and need. As a CachedResultObject it
 * reports an empty result until setHasResult is called.
 */
package com.ai.bmg.common.extension.bean;

/**
 * 扩展点定义。扩展点类型：1 类，2 枚举，3 文本
 */
public class SimpleExtensionPointBean extends CachedResultObject {

    // 扩展点编码
    private String extensionCode;
    // 扩展点名称
    private String extensionName;
    // 扩展点描述
    private String extensionDescription;
    // 扩展点类名
    private String extensionClassName;
    // 扩展点方法名
    private String methodName;
    // 方法参数：类型 名称,类型 名称
    private String paramString;
    // 扩展点类型
    private Integer extensionType;
    // 是否必须
    private String need;
    // 默认值
    private String defaultValue;
    // 默认实现类名
    private String deFaultImplClass;
    // 枚举值
    private String extensionEnumCode;
    // 文本内容
    private String extensionDocumentContent;

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(final String extensionCode) {
        this.extensionCode = extensionCode;
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(final String extensionName) {
        this.extensionName = extensionName;
    }

    public String getExtensionDescription() {
        return extensionDescription;
    }

    public void setExtensionDescription(final String extensionDescription) {
        this.extensionDescription = extensionDescription;
    }

    public String getExtensionClassName() {
        return extensionClassName;
    }

    public void setExtensionClassName(final String extensionClassName) {
        this.extensionClassName = extensionClassName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(final String methodName) {
        this.methodName = methodName;
    }

    public String getParamString() {
        return paramString;
    }

    /**
     * Format is type name and parameter name pairs joined by commas, e.g. "java.lang.String
     * customer" for a one-argument method.
     */
    public void setParamString(final String paramString) {
        this.paramString = paramString;
    }

    public Integer getExtensionType() {
        return extensionType;
    }

    /**
     * Integer, so an unset type reads as null rather than one of 1, 2 or 3.
     */
    public void setExtensionType(final Integer extensionType) {
        this.extensionType = extensionType;
    }

    public String getNeed() {
        return need;
    }

    /**
     * Kept as a string, not a boolean, so its accepted values are not fixed here.
     */
    public void setNeed(final String need) {
        this.need = need;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDeFaultImplClass() {
        return deFaultImplClass;
    }

    /**
     * The accessor names follow the field's capitalisation, so bean tools see the property as
     * deFaultImplClass.
     */
    public void setDeFaultImplClass(final String deFaultImplClass) {
        this.deFaultImplClass = deFaultImplClass;
    }

    public String getExtensionEnumCode() {
        return extensionEnumCode;
    }

    /**
     * Enum code and text are also stored on SimpleExtensionImplementBean.
     */
    public void setExtensionEnumCode(final String extensionEnumCode) {
        this.extensionEnumCode = extensionEnumCode;
    }

    public String getExtensionDocumentContent() {
        return extensionDocumentContent;
    }

    public void setExtensionDocumentContent(final String extensionDocumentContent) {
        this.extensionDocumentContent = extensionDocumentContent;
    }
}
