/*
 * Loads bmg-scanner.properties from the class path into a Properties object. A missing file gives
 * empty properties, and read errors are logged rather than thrown.
 */
package com.ai.bmg.engine.util;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 配置文件读取工具类
 */
public class PropertyUtil {

	private static final Logger log = LoggerFactory.getLogger(PropertyUtil.class);

	/**
	 * 注解扫描配置文件：packageName 扫描的包名，fileName 扫描的jar文件名，均以逗号分隔
	 */
	public static final String ANTO_SCANNER_PROPERTIES = "bmg-scanner.properties";

	/**
	 * 读取类路径下的注解扫描配置，文件不存在时返回空配置
	 */
	public static Properties loadAntoScannerProperties() {
		Properties properties = new Properties();
		try (InputStream is = PropertyUtil.class.getClassLoader().getResourceAsStream(ANTO_SCANNER_PROPERTIES)) {
			// getResourceAsStream yields null for an absent resource, so load is skipped then.
			if (is != null) {
				properties.load(is);
			}
		} catch (Exception e) {
			log.error("读取" + ANTO_SCANNER_PROPERTIES + "出错，请检查！", e);
		}
		return properties;
	}
}
