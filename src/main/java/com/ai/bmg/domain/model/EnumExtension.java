/*
 * Enum-type extension point listing its allowed values, each possibly marked as default.
 */
package com.ai.bmg.domain.model;

import java.util.List;

/**
 * 枚举型扩展点
 */
public class EnumExtension extends Extension {

    // 枚举值
    private List<EnumValue> enumValueList;

    public List<EnumValue> getEnumValueList() {
        return enumValueList;
    }
}
