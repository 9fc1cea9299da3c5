/*
 * Parses and evaluates DMN decision tables through one Camunda DMN engine, built when the class
 * loads with the default configuration. Callers parse first, then pass the returned decision and
 * input variables to evaluateDecisionTable.
 */
package com.ai.bmg.engine.executer;

import java.io.InputStream;
import java.util.Map;

import org.camunda.bpm.dmn.engine.DmnDecision;
import org.camunda.bpm.dmn.engine.DmnDecisionTableResult;
import org.camunda.bpm.dmn.engine.DmnEngine;
import org.camunda.bpm.dmn.engine.DmnEngineConfiguration;

/**
 * 决策表帮助类：解析、执行 DMN 决策表
 */
public class DecisionTableHelper {

	/**
	 * Built once and shared by every call in both methods.
	 */
	private static final DmnEngine dmnEngine = DmnEngineConfiguration.createDefaultDmnEngineConfiguration().buildEngine();

	/**
	 * 解析决策表
	 * @param decisionKey 决策表中 decision 的 id
	 * @param dmnXml DMN XML
	 */
	public static DmnDecision parseDecision(String decisionKey, InputStream dmnXml) {
		return dmnEngine.parseDecision(decisionKey, dmnXml);
	}

	/**
	 * 执行决策表
	 */
	public static DmnDecisionTableResult evaluateDecisionTable(DmnDecision decision, Map<String, Object> variables) {
		return dmnEngine.evaluateDecisionTable(decision, variables);
	}
}
