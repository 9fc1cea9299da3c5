/*
 * One business identity's implementation of one extension point. It is keyed by tenant, ability,
 * business identity code and extension code, and carries content of several kinds: implementation
 * class name, DMN decision XML, enum code, text and script. Each of the four hook method names is
 * set independently, so one bean can carry several. Nothing here checks which content field
 * applies, and as a CachedResultObject it reports an empty result until setHasResult is called.
 */
package com.ai.bmg.common.extension.bean;

/**
 * 扩展点实现（业务身份对某个扩展点的实现）
 */
public class SimpleExtensionImplementBean extends CachedResultObject {

    // 租户 ID
    private String tenantId;
    // 能力 ID
    private String abilityId;
    // 业务身份编码
    private String businessIdentityCode;
    // 扩展点编码
    private String extensionCode;
    // 实现类名
    private String extensionImplClassName;
    // DMN 决策表内容(XML)
    private String decisionContent;
    // 枚举值
    private String extensionEnumCode;
    // 文本内容
    private String extensionDocumentContent;
    // 脚本内容
    private String scriptContent;
    // 前插方法
    private String beforeMethodName;
    // 后插方法
    private String afterMethodName;
    // 替换方法
    private String replaceMethodName;
    // 异常方法
    private String exceptionMethodName;
    // 是否自定义
    private boolean isCustom;

    /**
     * Tenant and ability IDs are strings here, while SimpleTenantAbilityBean keeps them as Long.
     */
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(final String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(final String abilityId) {
        this.abilityId = abilityId;
    }

    /**
     * Holds the code form of the business identity, e.g. T01_INVOICE in the example.
     */
    public String getBusinessIdentityCode() {
        return businessIdentityCode;
    }

    public void setBusinessIdentityCode(final String businessIdentityCode) {
        this.businessIdentityCode = businessIdentityCode;
    }

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(final String extensionCode) {
        this.extensionCode = extensionCode;
    }

    /**
     * A fully qualified class name, e.g. com.ai.bmg.example.T01InvoiceExtension.
     */
    public String getExtensionImplClassName() {
        return extensionImplClassName;
    }

    public void setExtensionImplClassName(final String extensionImplClassName) {
        this.extensionImplClassName = extensionImplClassName;
    }

    public String getDecisionContent() {
        return decisionContent;
    }

    /**
     * DecisionTableHelper.parseDecision reads DMN XML from an InputStream, so this string must be
     * wrapped in one before parsing.
     */
    public void setDecisionContent(final String decisionContent) {
        this.decisionContent = decisionContent;
    }

    public String getExtensionEnumCode() {
        return extensionEnumCode;
    }

    public void setExtensionEnumCode(final String extensionEnumCode) {
        this.extensionEnumCode = extensionEnumCode;
    }

    public String getExtensionDocumentContent() {
        return extensionDocumentContent;
    }

    public void setExtensionDocumentContent(final String extensionDocumentContent) {
        this.extensionDocumentContent = extensionDocumentContent;
    }

    public String getScriptContent() {
        return scriptContent;
    }

    public void setScriptContent(final String scriptContent) {
        this.scriptContent = scriptContent;
    }

    /**
     * The hook name getters return null when no hook of that kind is recorded.
     */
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

    public String getReplaceMethodName() {
        return replaceMethodName;
    }

    public void setReplaceMethodName(final String replaceMethodName) {
        this.replaceMethodName = replaceMethodName;
    }

    public String getExceptionMethodName() {
        return exceptionMethodName;
    }

    public void setExceptionMethodName(final String exceptionMethodName) {
        this.exceptionMethodName = exceptionMethodName;
    }

    /**
     * As a boolean getter named isCustom, bean introspection sees a property called custom rather
     * than isCustom.
     */
    public boolean isCustom() {
        return isCustom;
    }

    /**
     * Pairs with isCustom as the setter of property custom; it defaults to false until set.
     */
    public void setCustom(final boolean isCustom) {
        this.isCustom = isCustom;
    }
}
