/*
 * Looks up an extension point definition in Redis under Extension| followed by its code, and turns
 * the stored JSON text into a SimpleExtensionPointBean.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * 扩展点定义
 * 键：Extension|<extensionCode>，值：SimpleExtensionPointBean 的 JSON
 */
public class ExtensionRepository {

	public static final String KEY_PREFIX = "Extension|";

	private RedisTemplate<String, Object> redisTemplate;

	private ObjectMapper mapper = new ObjectMapper();

	public ExtensionRepository(RedisTemplate<String, Object> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	/**
	 * 键不存在时返回 null
	 */
	public SimpleExtensionPointBean findByExtensionCode(String extensionCode) throws Exception {
		Object value = redisTemplate.opsForValue().get(KEY_PREFIX + extensionCode);
		// With Jackson's default settings, a JSON field that the bean does not declare makes
		// readValue throw rather than being skipped.
		return value == null ? null : mapper.readValue((String) value, SimpleExtensionPointBean.class);
	}
}
