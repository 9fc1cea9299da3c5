/*
 * Lookup result pairing a tenant ID and ability ID with the business identity code bound to them.
 * As a CachedResultObject it reports an empty result until setHasResult is called.
 */
package com.ai.bmg.common.extension.bean;

/**
 * 租户绑定能力及其业务身份编码
 */
public class SimpleTenantAbilityBean extends CachedResultObject {

    // 租户 ID
    private Long tenantId;
    // 能力 ID
    private Long abilityId;
    // 业务身份编码
    private String bizIdentifyCode;

    /**
     * Sets only the tenant and ability IDs; bizIdentifyCode stays null until set.
     */
    public SimpleTenantAbilityBean(Long tenantId, Long abilityId) {
        this.tenantId = tenantId;
        this.abilityId = abilityId;
    }

    /**
     * Leaves all three fields null.
     */
    public SimpleTenantAbilityBean() {
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(final Long abilityId) {
        this.abilityId = abilityId;
    }

    public String getBizIdentifyCode() {
        return bizIdentifyCode;
    }

    public void setBizIdentifyCode(final String bizIdentifyCode) {
        this.bizIdentifyCode = bizIdentifyCode;
    }
}
