/*
 * Builds one Redis template on first demand and hands that same instance to every later caller.
 * Host and port come from application.properties on the class path. When the file or a key is
 * absent, or reading the file fails and is only logged, the values fall back to localhost and
 * 6379. Keys and values are read and written as UTF-8 strings, which is why callers store JSON
 * text rather than objects.
 */
package com.ai.bmg.metadata.redis;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * 元数据 Redis 连接：application.properties 中的 com.ai.bmg.redis.host、com.ai.bmg.redis.port，
 * 默认 localhost:6379。键、值均为字符串，值为 JSON。
 */
public class RedisTemplateHelper {
	private static final Logger log = LoggerFactory.getLogger(RedisTemplateHelper.class);

	private static RedisTemplate<String, Object> redisTemplate;

	/**
	 * Synchronized so that concurrent first calls build only one connection factory and template.
	 */
	public static synchronized RedisTemplate<String, Object> getRedisTemplate() {
		if (redisTemplate == null) {
			Properties properties = new Properties();
			try (InputStream is = RedisTemplateHelper.class.getClassLoader().getResourceAsStream("application.properties")) {
				if (is != null) {
					properties.load(is);
				}
			} catch (Exception e) {
				log.error("读取application.properties出错，请检查！", e);
			}
			// A port value that is not a number makes Integer.parseInt throw here; the static
			// field then stays null, so the next call runs the whole setup again.
			RedisStandaloneConfiguration configuration = new RedisStandaloneConfiguration(
					properties.getProperty("com.ai.bmg.redis.host", "localhost"),
					Integer.parseInt(properties.getProperty("com.ai.bmg.redis.port", "6379")));
			JedisConnectionFactory connectionFactory = new JedisConnectionFactory(configuration);
			// The factory is built by hand outside a Spring context, so it must be initialised and
			// started explicitly before the template uses it.
			connectionFactory.afterPropertiesSet();
			connectionFactory.start();

			RedisTemplate<String, Object> template = new RedisTemplate<String, Object>();
			template.setConnectionFactory(connectionFactory);
			template.setKeySerializer(StringRedisSerializer.UTF_8);
			template.setValueSerializer(StringRedisSerializer.UTF_8);
			// The template is published to the static field only after its setup finishes, so no
			// caller receives a half-built template.
			template.afterPropertiesSet();
			redisTemplate = template;
		}
		return redisTemplate;
	}
}
