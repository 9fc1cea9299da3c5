/*
 * Tenant holder whose code field has no setter in this class.
 */
package com.ai.bmg.tenant.model;

/**
 * 租户
 */
public class Tenant {

    // 租户编码
    private String code;

    public String getCode() {
        return code;
    }
}
