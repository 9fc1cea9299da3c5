/*
 * Base for cacheable metadata beans. It records its creation time and flags an empty result until
 * setHasResult is called.
 */
package com.ai.bmg.common.extension.bean;

/**
 * 可缓存的元数据对象。isNullResult 在 setHasResult() 之前为 true。
 */
public class CachedResultObject {

    // 创建时间
    private transient long createdTime = System.currentTimeMillis();

    // 是否空结果
    private boolean isNullResult = true;

    /**
     * 自创建以来经过的毫秒数
     */
    public long calcCachedDuration() {
        // Age in milliseconds, e.g. created at 1000 and read at 1500 gives 500.
        return System.currentTimeMillis() - createdTime;
    }

    public Object returnActualObject() {
        return this;
    }

    public boolean getIsNullResult() {
        return isNullResult;
    }

    public void setHasResult() {
        this.isNullResult = false;
    }
}
