/*
 * Base extension point model with a code and a free-form custom property map. When Jackson
 * deserializes into this type, the JSON type property picks ClassExtension, EnumExtension or
 * TextExtension.
 */
package com.ai.bmg.domain.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

/**
 * 扩展点，子类由 type 属性区分
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({@JsonSubTypes.Type(ClassExtension.class), @JsonSubTypes.Type(EnumExtension.class),
        @JsonSubTypes.Type(TextExtension.class)})
public class Extension {

    // 扩展点编码
    private String code;
    // 自定义属性，含 DOMAIN_SERVICE_ID
    private Map<String, Object> customProperties;

    public String getCode() {
        return code;
    }

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }
}
