/*
 * Mutable holder for one enum code of an extension point, read and written through plain
 * accessors.
 */
package com.ai.bmg.extension.scanner.bean;

/**
 * 扩展点枚举值
 */
public class ExtensionEnumBean {

    // 枚举编码
    private String enumCode;

    public String getEnumCode() {
        return enumCode;
    }

    public void setEnumCode(final String enumCode) {
        this.enumCode = enumCode;
    }
}
