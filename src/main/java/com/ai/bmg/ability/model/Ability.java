/*
 * Ability model holding only its code, read through a getter.
 */
package com.ai.bmg.ability.model;

/**
 * 能力
 */
public class Ability {

    // 能力编码
    private String code;

    public String getCode() {
        return code;
    }
}
