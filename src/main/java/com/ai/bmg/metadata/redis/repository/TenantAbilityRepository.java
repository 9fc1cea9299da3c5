/*
 * Fetches a tenant's binding to an ability from Redis, keyed by both ids, and maps its JSON text
 * to a SimpleTenantAbilityBean.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * 租户绑定能力
 * 键：TenantAbility|<tenantId>|<abilityId>，值：SimpleTenantAbilityBean 的 JSON
 */
public class TenantAbilityRepository {

	public static final String KEY_PREFIX = "TenantAbility|";

	private RedisTemplate<String, Object> redisTemplate;

	private ObjectMapper mapper = new ObjectMapper();

	public TenantAbilityRepository(RedisTemplate<String, Object> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	/**
	 * 键不存在时返回 null
	 */
	public SimpleTenantAbilityBean findByTenantIdAbilityId(String tenantId, String abilityId) throws Exception {
		// The ids are joined as given, so tenant 1 and ability 2 read the key TenantAbility|1|2.
		Object value = redisTemplate.opsForValue().get(KEY_PREFIX + tenantId + "|" + abilityId);
		return value == null ? null : mapper.readValue((String) value, SimpleTenantAbilityBean.class);
	}
}
