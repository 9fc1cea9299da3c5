/*
 * Holds string constants for data status codes and for the key names under which tenant, ability,
 * interaction, item and channel identifiers are kept.
 */
package com.ai.bmg.engine.bean;

public interface ExtensionConst {

    public interface DATA_STATUS {
        // 有效
        public static final String valid = "1";
        // 无效
        public static final String inValid = "0";
    }

    /**
     * Each value is spelled the same as its constant name, and members without modifiers are still
     * public, static and final.
     */
    public interface CONTEXT_KEY_NAME{
        // 租户 ID
        static final String tenantId = "tenantId";
        // 能力 ID
        static final String bizAbilityId = "bizAbilityId";
        // 特征 ID
        static final String bizInteractionId = "bizInteractionId";
        // 参数 ID
        static final String bizInteractionItemId = "bizInteractionItemId";
        // 受理渠道
        static final String channelId = "channelId";
    }

}
