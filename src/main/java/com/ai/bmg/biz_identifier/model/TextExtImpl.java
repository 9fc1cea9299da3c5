/*
 * Text-type extension implementation carrying its text content.
 */
package com.ai.bmg.biz_identifier.model;

/**
 * 文本型扩展点实现
 */
public class TextExtImpl extends ExtsionImpl {

    // 文本内容
    private String textContent;

    public String getTextContent() {
        return textContent;
    }
}
