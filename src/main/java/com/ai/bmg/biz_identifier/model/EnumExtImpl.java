/*
 * Enum-type extension implementation carrying the chosen enum code.
 */
package com.ai.bmg.biz_identifier.model;

/**
 * 枚举型扩展点实现
 */
public class EnumExtImpl extends ExtsionImpl {

    // 枚举编码
    private String enumCode;

    public String getEnumCode() {
        return enumCode;
    }
}
