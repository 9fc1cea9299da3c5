/*
 * Runs an extension point for the current business identity. It gets the identity code and the
 * implementation bean from ExtensionMetadataHelper, then branches on the extension point's type.
 * Type 1 builds an implementation instance and calls the point's method on it by reflection. The
 * class comes from the bean, from a DMN decision table evaluated over context and parameter
 * variables, or from the point's default class. Types 2 and 3 return the stored enum code or
 * document content, and every other outcome yields null.
 */
package com.ai.bmg.engine.executer;

import com.ai.bmg.engine.bean.ExtensionImplementBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.camunda.bpm.dmn.engine.DmnDecision;

public class AIExtensioinExecuter {
	private static final Log log = LogFactory.getLog(AIExtensioinExecuter.class);
	
	/**
	 * Returns null when no implementation matches the identity and extension code, including when
	 * the identity code is null, since the lookup returns null for it. Also returns null when the
	 * type is not 1, 2 or 3.
	 */
	public static <L,R> R execute(String extensionCode,L... businessParas) throws Exception{
		//确定业务身份ID
		String bizIdentifyCode = ExtensionMetadataHelper.matchBizIdentifyCode();
		ExtensionImplementBean extensionImplementBean = ExtensionMetadataHelper.inquiryBizIdentifyCodeExtensionPoint(bizIdentifyCode,extensionCode);
		if(extensionImplementBean == null){
			return null;
		}
		
		Integer extensionType = extensionImplementBean.getExtensionPointBean().getExtensionType();
		
		if(extensionType == 1){
			return doExecute(extensionImplementBean,businessParas);
		}else if(extensionType == 2){
			if(extensionImplementBean != null){
				return (R)extensionImplementBean.getExtensionEnumCode();
			}else{
				return null;
			}
		}else if(extensionType == 3){
			if(extensionImplementBean != null){
				return (R)extensionImplementBean.getExtensionDocumentContent();
			}else{
				return null;
			}
		}
		
		return null;
	}
	

	/**
	 * The decision table is consulted only for custom implementations that have no preloaded
	 * class, and its single output entry is read as a fully qualified class name. When neither
	 * source names a class, the point's default class is used.
	 */
	private static <L, R> R doExecute(final ExtensionImplementBean extensionImplement, final L... businessParas)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException,
			NoSuchMethodException {
		Object object = null;
		
		/******Step1: 获取实现类，并构造实现类桩子**/
			//Step1-1: 优先使用决策表的结果
			Class exeClass = null;
			
			if(extensionImplement.isCustom()){
				exeClass = extensionImplement.getExtensionImplClass();
				
				if(exeClass == null){
					DmnDecision decision = extensionImplement.getDecision();
					
					Map<String,Object> variables = new HashMap<String,Object>();
					//从BMG上下文中，获取公共变量
					ExtensionMetadataHelper.variablesFromBmgContext(variables);
		
					//组装决策表变量
					String paramString = extensionImplement.getExtensionPointBean().getParamString();
					// Parameter variables are added only when the point declares a parameter
					// string, so decision rules may see only the context variables.
					if(paramString != null && !paramString.trim().isEmpty()){
						ExtensionMetadataHelper.variablesFromBizParas(variables,paramString,businessParas);		
					}
					
					// The decision output must be a String; a null entry leaves exeClass null and
					// falls through to the default class.
					String implClassName = (String)DecisionTableHelper.evaluateDecisionTable(decision, variables).getSingleEntry();
					
					if (implClassName != null) {
						exeClass = Class.forName(implClassName);
					}
				}
			}
		
			if(exeClass == null){
				//使用默认实现类
				exeClass = extensionImplement.getExtensionPointBean().getDefaultImplClass();
			}
		
		// Needs an accessible no-argument constructor, and a new instance is created on every
		// call.
		Object exeInstance = exeClass.newInstance();
		
		/****Step2：确定调用的方法*/
		Method extensionMethod = extensionImplement.getExtensionPointBean().getExtensionMethod();
		
		if(extensionMethod != null){
			Class[] args = extensionMethod.getParameterTypes();
			// Looks up a public method with the interface method's name and parameter types, so
			// the implementation must expose that exact signature.
			Method exeMethod = exeClass.getMethod(extensionMethod.getName(),args);
			
			// businessParas is passed as the argument array, so its length and element types must
			// match the method's parameters.
			object = exeMethod.invoke(exeInstance,businessParas);
			if (object != null) {
				return (R) object;
			}
	      }
		// Also reached when the point has no resolved method or the call returns null.
		return null;
	}
}
