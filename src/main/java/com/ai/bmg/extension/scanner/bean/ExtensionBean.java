/*
 * Extension point definition built from annotation scanning, as a mutable bean with a getter and
 * setter per field. ExtensionScannerAPI fills only type, classPath, extensionCode, methodName and
 * paramString, and always sets type to 1. The enum list, text value, description and need stay
 * null on that path.
 */
package com.ai.bmg.extension.scanner.bean;

import java.util.List;

/**
 * 注解扫描得到的扩展点定义
 */
public class ExtensionBean {

    // 扩展点类型：1 类，2 枚举，3 文本
    private Integer type;
    // 枚举值列表
    private List<ExtensionEnumBean> extensionEnumList;
    // 文本值
    private String textValue;
    // 扩展点接口类名
    private String classPath;
    // 扩展点编码
    private String extensionCode;
    // 扩展点方法名
    private String methodName;
    // 描述
    private String implDesc;
    // 是否必须
    private String need;
    // 方法参数：类型 名称,类型 名称
    private String paramString;

    public Integer getType() {
        return type;
    }

    /**
     * Integer, so an unset type reads as null.
     */
    public void setType(final Integer type) {
        this.type = type;
    }

    public List<ExtensionEnumBean> getExtensionEnumList() {
        return extensionEnumList;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setExtensionEnumList(final List<ExtensionEnumBean> extensionEnumList) {
        this.extensionEnumList = extensionEnumList;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(final String textValue) {
        this.textValue = textValue;
    }

    public String getClassPath() {
        return classPath;
    }

    /**
     * Holds a fully qualified interface name, e.g. com.ai.bmg.example.InvoiceService, not a file
     * path.
     */
    public void setClassPath(final String classPath) {
        this.classPath = classPath;
    }

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(final String extensionCode) {
        this.extensionCode = extensionCode;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(final String methodName) {
        this.methodName = methodName;
    }

    public String getImplDesc() {
        return implDesc;
    }

    public void setImplDesc(final String implDesc) {
        this.implDesc = implDesc;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(final String need) {
        // Kept as a string, not a boolean.
        this.need = need;
    }

    public String getParamString() {
        return paramString;
    }

    /**
     * e.g. "java.lang.String customer" for invoiceTitle when parameter names are kept; pairs are
     * joined by commas with no spaces.
     */
    public void setParamString(final String paramString) {
        this.paramString = paramString;
    }
}
