package com.ai.bmg.engine.exception;

/**
 * 扩展点执行器异常信息
 */
public interface ExecuterException {
	// 扫描租户能力扩展点实现出错
	public static final String tenantAbilityExtensionNotFound = "租户能力扩展点实现加载失败";
	// 扩展点实现找不到对应的扩展点
	public static final String exceptionNotFound = "的扩展点实现没有找到扩展点定义";
}
