/*
 * Carries one scanned extension implementation: the identity and extension codes it belongs to,
 * the implementing class name, up to three method names for the before, after and replace hooks,
 * and the extension point bean it refers to. The bean has no logic or validation. Each field
 * starts null and changes only through its setter, so any field that was never set stays null.
 */
package com.ai.bmg.extension.scanner.bean;

/**
 * 注解扫描得到的扩展点实现：一个业务身份对一个扩展点的实现，或其前插、后插、替换方法
 */
public class ExtensionImplBean {

    // 业务身份编码
    private String busiIdeCode;
    // 扩展点编码
    private String extensionCode;
    // 实现类名
    private String className;
    // 前插方法
    private String beforeMethodName;
    // 后插方法
    private String afterMethodName;
    // 替换方法
    private String replaceMethodName;
    // 扩展点
    private ExtensionBean extension;

    public String getBusiIdeCode() {
        return busiIdeCode;
    }

    public void setBusiIdeCode(final String busiIdeCode) {
        this.busiIdeCode = busiIdeCode;
    }

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(final String extensionCode) {
        this.extensionCode = extensionCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(final String className) {
        this.className = className;
    }

    public String getBeforeMethodName() {
        return beforeMethodName;
    }

    public void setBeforeMethodName(final String beforeMethodName) {
        this.beforeMethodName = beforeMethodName;
    }

    public String getAfterMethodName() {
        return afterMethodName;
    }

    public void setAfterMethodName(final String afterMethodName) {
        this.afterMethodName = afterMethodName;
    }

    /**
     * Null when no replace method was recorded for this implementation.
     */
    public String getReplaceMethodName() {
        return replaceMethodName;
    }

    public void setReplaceMethodName(final String replaceMethodName) {
        this.replaceMethodName = replaceMethodName;
    }

    public ExtensionBean getExtension() {
        return extension;
    }

    /**
     * Stores the given reference itself, so this bean and its caller share one ExtensionBean.
     */
    public void setExtension(final ExtensionBean extension) {
        this.extension = extension;
    }
}
