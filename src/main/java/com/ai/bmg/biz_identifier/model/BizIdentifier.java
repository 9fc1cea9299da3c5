/*
 * Business identity model tying a tenant ID and an ability ID to a code, a status and its list of
 * extension implementations. Every field is read-only through getters.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.List;

/**
 * 业务身份
 */
public class BizIdentifier {

    // 业务身份编码
    private String code;
    // 租户 ID
    private Long tenantId;
    // 能力 ID
    private Long bizAbilityId;
    // 状态
    private Status status;
    // 扩展点实现列表
    private List<ExtsionImpl> extsionImplList;

    /**
     * 状态：待上线、已上线、已发布
     */
    public enum Status {
        /**
         * Three states, declared as waiting, online, released.
         */
        Wait, Online, Release
    }

    public String getCode() {
        return code;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Long getBizAbilityId() {
        return bizAbilityId;
    }

    public Status getStatus() {
        return status;
    }

    public List<ExtsionImpl> getExtsionImplList() {
        return extsionImplList;
    }
}
