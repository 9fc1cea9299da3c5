/*
 * Reads one business identity's implementation of one extension point from Redis. The key is a
 * fixed prefix followed by both codes joined by a pipe, and the stored JSON text is mapped with
 * Jackson.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * 业务身份的扩展点实现
 * 键：BizIdentifyCodeExtension|<bizIdentifyCode>|<extensionCode>，值：SimpleExtensionImplementBean 的 JSON
 */
public class BizIdentifyCodeExtensionRepository {

	public static final String KEY_PREFIX = "BizIdentifyCodeExtension|";

	private RedisTemplate<String, Object> redisTemplate;

	private ObjectMapper mapper = new ObjectMapper();

	public BizIdentifyCodeExtensionRepository(RedisTemplate<String, Object> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	/**
	 * 键不存在时返回 null
	 */
	public SimpleExtensionImplementBean findByBizIdentifyCodeExtensionCode(String bizIdentifyCode, String extensionCode) throws Exception {
		// For identity T01_ORDER and extension ORDER_CREATE the key is
		// BizIdentifyCodeExtension|T01_ORDER|ORDER_CREATE.
		Object value = redisTemplate.opsForValue().get(KEY_PREFIX + bizIdentifyCode + "|" + extensionCode);
		// The cast holds because the template's value serializer yields strings. Malformed JSON
		// surfaces as a Jackson exception.
		return value == null ? null : mapper.readValue((String) value, SimpleExtensionImplementBean.class);
	}
}
