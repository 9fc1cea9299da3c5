package com.ai.bmg.domain.model;

/**
 * 领域服务
 */
public class DomainService {

    // 方法参数：类型 名称,类型 名称
    private String parameterNames;

    public String getParameterNames() {
        return parameterNames;
    }
}
