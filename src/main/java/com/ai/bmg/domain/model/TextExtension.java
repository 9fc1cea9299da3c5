/*
 * Text-type extension point carrying its default text.
 */
package com.ai.bmg.domain.model;

/**
 * 文本型扩展点
 */
public class TextExtension extends Extension {

    // 默认文本
    private String defaultText;

    public String getDefaultText() {
        return defaultText;
    }
}
