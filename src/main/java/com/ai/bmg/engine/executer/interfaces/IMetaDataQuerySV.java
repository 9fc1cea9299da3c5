package com.ai.bmg.engine.executer.interfaces;

import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;

/**
 * 元数据查询服务
 */
public interface IMetaDataQuerySV {

	/**
	 * 根据业务身份编码、扩展点编码查询扩展点实现
	 */
	public ExtensionImplementBean getExtensionImplement(String bizIdentifyCode, String extensionCode) throws Exception;

	/**
	 * 根据扩展点编码查询扩展点定义
	 */
	public ExtensionPointBean getExtensionPoint(String extensionCode) throws Exception;

	/**
	 * 根据租户 ID、能力 ID 查询租户绑定能力（含业务身份编码）
	 */
	public TenantAbilityBean getTenantAbility(Long tenantId, Long abilityId) throws Exception;
}
