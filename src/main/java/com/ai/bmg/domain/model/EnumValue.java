/*
 * One enum value: its code and whether it is the default choice.
 */
package com.ai.bmg.domain.model;

/**
 * 枚举值
 */
public class EnumValue {

    // 枚举编码
    private String code;
    // 是否默认
    private boolean isDefault;

    public String getCode() {
        return code;
    }

    public boolean getIsDefault() {
        return isDefault;
    }
}
