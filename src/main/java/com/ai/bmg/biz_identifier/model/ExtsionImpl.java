/*
 * Base extension implementation holding the extension point ID. When Jackson deserializes into
 * this type, the JSON property type picks one of the four subclasses by its unqualified class
 * name.
 */
package com.ai.bmg.biz_identifier.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * 扩展点实现，子类由 type 属性区分
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({@JsonSubTypes.Type(EnumExtImpl.class), @JsonSubTypes.Type(TextExtImpl.class),
        @JsonSubTypes.Type(ClassExtImpl.class), @JsonSubTypes.Type(ScriptExtImpl.class)})
public class ExtsionImpl {

    // 扩展点 ID
    private Long extensionId;

    public Long getExtensionId() {
        return extensionId;
    }
}
