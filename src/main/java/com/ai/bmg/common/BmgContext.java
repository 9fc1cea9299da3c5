/*
 * Keeps per-thread call context as string entries in one map per thread: tenant and ability IDs
 * and codes, the channel, and the business interaction and item IDs. Each getter and setter pair
 * reads or writes one fixed key. Values set on one thread are not seen on another, and a getter
 * returns null until its setter has run on that thread.
 */
package com.ai.bmg.common;

import java.util.HashMap;
import java.util.Map;

/**
 * BMG上下文：当前线程的租户、能力、渠道、特征等信息，由调用方在调用扩展点前设置。
 */
public class BmgContext {

    /**
     * withInitial creates each thread's map on its first get, and entries stay for that thread's
     * life unless they are overwritten.
     */
    private static final ThreadLocal<Map<String, String>> CONTEXT = ThreadLocal.withInitial(HashMap::new);

    public static String getTenantId() {
        return CONTEXT.get().get("tenantId");
    }

    public static void setTenantId(final String tenantId) {
        // HashMap accepts null, so setting null stores it and the getter reads back null.
        CONTEXT.get().put("tenantId", tenantId);
    }

    public static String getBizAbilityId() {
        return CONTEXT.get().get("bizAbilityId");
    }

    public static void setBizAbilityId(final String bizAbilityId) {
        CONTEXT.get().put("bizAbilityId", bizAbilityId);
    }

    public static String getChannelId() {
        return CONTEXT.get().get("channelId");
    }

    public static void setChannelId(final String channelId) {
        CONTEXT.get().put("channelId", channelId);
    }

    public static String getBizInteractionId() {
        return CONTEXT.get().get("bizInteractionId");
    }

    public static void setBizInteractionId(final String bizInteractionId) {
        CONTEXT.get().put("bizInteractionId", bizInteractionId);
    }

    public static String getBizInteractionItemId() {
        return CONTEXT.get().get("bizInteractionItemId");
    }

    public static void setBizInteractionItemId(final String bizInteractionItemId) {
        CONTEXT.get().put("bizInteractionItemId", bizInteractionItemId);
    }

    public static String getTenantCode() {
        return CONTEXT.get().get("tenantCode");
    }

    public static void setTenantCode(final String tenantCode) {
        CONTEXT.get().put("tenantCode", tenantCode);
    }

    public static String getBizAbilityCode() {
        return CONTEXT.get().get("bizAbilityCode");
    }

    public static void setBizAbilityCode(final String bizAbilityCode) {
        CONTEXT.get().put("bizAbilityCode", bizAbilityCode);
    }
}
