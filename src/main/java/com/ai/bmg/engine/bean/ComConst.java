/*
 * Groups string constants by topic in nested interfaces. Their fields are implicitly public,
 * static and final even where those modifiers are left out, as in BUSI_FACTORY.
 */
package com.ai.bmg.engine.bean;

public interface ComConst {

    public interface BUSI_PARA {
        // 身份特征
        public static final String IDENTITY_FACTOR = "identityFactor";

        public static final String AI_BUSINESS_IDENTITY_CODE = "AI_BUSINESS_IDENTITY_CODE";

    }

    public interface CHARACTER {
        // 冒号
        public static final String colon = ":";
    }

    /**
     * Status codes are strings, so comparisons must use equals against "0", "1" or "2" rather than
     * numbers.
     */
    public interface IDENTITY_STATUS {
        // 待上线
        public static final String WAIT = "0";
        // 已上线
        public static final String ON = "1";
        // 已发布
        public static final String PUBLISH = "2";
    }

    public interface BUSI_FACTORY {

        String TENANT_CODE = "TENANT_CODE";

        String BUSI_CODE = "BUSI_CODE";
        //渠道编码
        String CHANNEL_CODE = "CHANNEL_CODE";
        //服务编码
        String CRM_BUSI_ITEM = "CRM_BUSI_ITEM";

    }

    /**
     * Uses the same codes as ExtensionConst.DATA_STATUS.
     */
    public interface DATA_STATUS{
        // 有效
        public static final String valid = "1";
        // 无效
        public static final String inValid = "0";
    }

    public interface SPI_CODE {
        /**
         * 可插拔组件实现类型: Remote
         */
        String REMOTE = "remote";
    }

}
