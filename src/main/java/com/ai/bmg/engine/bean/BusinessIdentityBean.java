/*
 * Carries a business identity code together with string feature parameters. The constructor starts
 * an empty map so that addParam can be called at once, and a repeated key overwrites its earlier
 * value.
 */
package com.ai.bmg.engine.bean;

import java.util.HashMap;

public class BusinessIdentityBean {

    // 业务身份编码
  	private String businessIdentityCode;
  	
  	// 业务身份特征参数
  	private HashMap<String,String> paramsMap;

    public BusinessIdentityBean(String businessIdentityCode) {
        this.businessIdentityCode = businessIdentityCode;
        this.paramsMap = new HashMap<>();
    }

    public void addParam(String paramKey, String paramValue) {
        this.paramsMap.put(paramKey, paramValue);
    }

    public String getBusinessIdentityCode() {
        return businessIdentityCode;
    }

    /**
     * Returns the held map itself, so changes made through it show up in this bean.
     */
    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setBusinessIdentityCode(final String businessIdentityCode) {
        this.businessIdentityCode = businessIdentityCode;
    }

    public void setParamsMap(final HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }
}
