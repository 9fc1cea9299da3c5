/*
 * Resolves extension metadata and caches it. One Hashtable holds three kinds of entries under
 * string keys: tenant-ability beans, implementation beans and extension point beans. An entry
 * whose calcCachedDuration() is not below VALID_DURATION is fetched again from the
 * IMetaDataQuerySV service. VALID_DURATION is read from application.properties when the class
 * loads. matchBizIdentifyCode turns the BMG context into a business identity code.
 * inquiryBizIdentifyCodeExtensionPoint loads an implementation for that identity, prepares its
 * decision table or class, and attaches the point bean with its interface class, method and
 * default class. The variable helpers feed decision tables, both here in getAOPInfo, which picks
 * the class and method for a hook, and in the executer.
 */
package com.ai.bmg.engine.executer;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.bmg.common.BmgContext;
import com.ai.bmg.common.extension.bean.CachedResultObject;
import com.ai.bmg.common.extension.bean.ExtensionInterface;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;
import com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV;
import com.ai.bmg.engine.util.ExtensionMethodUtil;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.camunda.bpm.dmn.engine.DmnDecision;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtensionMetadataHelper {
	private static final Logger log = LoggerFactory.getLogger(ExtensionMetadataHelper.class);
	/**
	 * Limit compared against calcCachedDuration(). While it stays 0, a cached entry is reused only
	 * if that call returns a value below 0.
	 */
	static long VALID_DURATION = 0;
	/**
	 * Prefix for tenant-ability and implementation keys; point beans are keyed by the bare
	 * extension code instead.
	 */
	static String EXTENSION_POINT_KEY = "ExtensionPoint|";
	
	
	/**
	 * Shared by all callers in the process. Hashtable synchronizes each get and put on its own,
	 * not a lookup followed by a put.
	 */
	private static Hashtable<String, CachedResultObject> metadataCachedMap = null;

	static {
		// Independent of the map, so the order of these two statements has no effect.
		getValidDuration();
		metadataCachedMap = new Hashtable<String, CachedResultObject>();
	}
	
	/**
	 * 从配置文件读取扩展点缓存有效时间
	 */
	private static void getValidDuration(){
		// The file is read only while the value is still 0.
		if(VALID_DURATION == 0){
			try(InputStream is = ExtensionMetadataHelper.class.getClassLoader().getResourceAsStream("application.properties")){
				Properties properties = new Properties();	
				// A missing resource gives a null stream and a missing key a null string. Both end
				// in the catch below, leaving the duration at 0.
				properties.load(is);
				
				VALID_DURATION = Long.parseLong(properties.getProperty("com.ai.bmg.extension.cache.valid-duration"));
			}catch(Exception e){
				log.error("从application.properties读取com.ai.bmg.extension.cache.valid-duration出错，请检查！");
			}
		}
	}
	
	
	/**
	 * 将BMG相关的上下文，转化为决策表变量
	 * @param variables
	 */
	public static void variablesFromBmgContext(Map<String,Object> variables){
		// Only non-null, non-empty context values are put, so unset values are absent from the
		// variable map rather than present as null.
		String tenantString = BmgContext.getTenantId();
		
		if(tenantString!= null && !tenantString.isEmpty()){
			variables.put("tenantId", tenantString);
		}

		String bizAbilityString = BmgContext.getBizAbilityId();
		if(bizAbilityString!= null && !bizAbilityString.isEmpty()){
			variables.put("bizAbilityId", bizAbilityString);
		}
		
		String channelId = BmgContext.getChannelId();
		if(channelId!= null && !channelId.isEmpty()){
			variables.put("channelId", channelId);
		}
		
		String bizInteractionId = BmgContext.getBizInteractionId();
		if(bizInteractionId!= null && !bizInteractionId.isEmpty()){
			variables.put("bizInteractionId", bizInteractionId);
		}
		
		String bizInteractionItemId = BmgContext.getBizInteractionItemId();
		if(bizInteractionItemId!= null && !bizInteractionItemId.isEmpty()){
			variables.put("bizInteractionItemId", bizInteractionItemId);
		}
	}
	
	/**
	 * 将业务参数，转化为决策表变量
	 * @param variables
	 * @param paramString
	 * @param businessParas
	 */
	public static <L> void variablesFromBizParas(Map<String,Object> variables,String paramString,L... businessParas){
		//Step2: 组装决策表变量
		String[] paramPair = paramString.split(",");
		// paramString lists comma-separated declarations, and the i-th parameter is stored under
		// the second token of the i-th declaration. Example: "String orderId, Long amount" with
		// ("A1", 5L) gives orderId=A1 and amount=5.
		int count = 0;
		for(L param : businessParas){
			// Requires at least as many declarations as parameters; extra declarations are
			// ignored.
			String aParamPair = paramPair[count];
			
			// A blank declaration stores nothing but still uses up one parameter position.
			if(aParamPair != null && !aParamPair.trim().isEmpty()){
				// Each declaration must hold a type and a name separated by whitespace, since
				// index 1 is read.
				String[] aDeclaredParam = aParamPair.trim().split("\\s+");
				variables.put(aDeclaredParam[1], param);
			}
			count++;
		}
	}
	
	/**
	 * 根据BMG的租户Code.业务能力Code，组合出HG的业务身份代码
	 */
	static String matchBizIdentifyCode() throws Exception{
		// With both codes set, the identity is tenantCode_abilityCode; for example, tenant T1 and
		// ability A2 give T1_A2. Otherwise it is resolved from the tenant and ability ids.
		String tenantCode = BmgContext.getTenantCode();
		String abilityCode = BmgContext.getBizAbilityCode();
		
		if(tenantCode == null || abilityCode == null || tenantCode.isEmpty() || abilityCode.isEmpty()){	
			//从缓存中找到租户编码、业务能力编码
			String tenantId = BmgContext.getTenantId();
			String bizAbilityId = BmgContext.getBizAbilityId();
				
			String tenantAbilityCachedKey = EXTENSION_POINT_KEY +tenantId+"|"+bizAbilityId;
			TenantAbilityBean tenantAbilityBean = (TenantAbilityBean)metadataCachedMap.get(tenantAbilityCachedKey);
				
			// The cache is checked before the ids are validated. Null ids still form a key, such
			// as ExtensionPoint|null|null.
			if(tenantAbilityBean != null && tenantAbilityBean.calcCachedDuration() < VALID_DURATION){
				tenantAbilityBean = (TenantAbilityBean)tenantAbilityBean.returnActualObject();
				return tenantAbilityBean.getBizIdentifyCode();
			}else if(tenantId == null || bizAbilityId == null || tenantId.isEmpty() || bizAbilityId.isEmpty()){
				return null;
			}else{
				//缓存中没有或已超时，通过元数据查询服务查询
				IMetaDataQuerySV metaDataQueryService = (IMetaDataQuerySV) ServiceFactory.getService(IMetaDataQuerySV.class.getName());
				// Long.valueOf throws NumberFormatException for non-numeric ids, and the exception
				// reaches the caller.
				tenantAbilityBean = metaDataQueryService.getTenantAbility(Long.valueOf(tenantId), Long.valueOf(bizAbilityId));
				// Empty results are not cached, so every call repeats the service query for them.
				if(tenantAbilityBean == null || tenantAbilityBean.getIsNullResult()){
					return null;
				}
				metadataCachedMap.put(tenantAbilityCachedKey, tenantAbilityBean);
				return tenantAbilityBean.getBizIdentifyCode();
			}
		}else{
			return tenantCode+"_"+abilityCode;
		}
	}
	

	/**
	 * Returns the class and method name for a hook type, trimmed and matched exactly against
	 * before, after, replace or exception. Returns null when there is no identity, no
	 * implementation, no method name for that type, or no class. An unknown type leaves the method
	 * name null.
	 */
	public static <L> ExtensionInterface getAOPInfo(String extensionCode,String type,L... businessParas) throws Exception{
		//确定业务身份ID
		String bizIdentifyCode = ExtensionMetadataHelper.matchBizIdentifyCode();
		
		if(bizIdentifyCode == null || bizIdentifyCode.isEmpty()){
			return null;
		}
		
		ExtensionImplementBean bean = inquiryBizIdentifyCodeExtensionPoint(bizIdentifyCode,extensionCode);
		
		ExtensionInterface returnValue = null;
		
		if(bean != null){
			
			String methodName = null;
			if(type.trim().equals("before")){
				methodName = bean.getBeforeMethodName();
			}else if(type.trim().equals("after")){
				methodName = bean.getAfterMethodName();
			}else if(type.trim().equals("replace")){
				methodName = bean.getReplaceMethodName();
			}else if(type.trim().equals("exception")){
				methodName = bean.getExceptionMethodName();
			}
			
			
			// The preloaded class is kept unless the decision table returns a class name.
			Class implClass = bean.getExtensionImplClass();
			
			if(methodName != null && !methodName.trim().isEmpty()){
				/**********先执行决策表，找到正确的类，以及对应的方法****/
				DmnDecision  decision = bean.getDecision();
				
				// Unlike doExecute, this runs whenever a decision exists, regardless of isCustom.
				if(decision != null){
					//构造变量
					Map<String,Object> variables = new HashMap<String,Object>();
					//将BMG上下文当中的变量，转换为决策表变量
					variablesFromBmgContext(variables);
						
					//将参数，转为决策表变量
					String paramString = bean.getExtensionPointBean().getParamString();
					// A null or empty businessParas skips parameter variables here, which avoids
					// iterating a null array.
					if(paramString != null && !paramString.trim().isEmpty() && businessParas != null && businessParas.length >0){
						variablesFromBizParas(variables,paramString,businessParas);		
					}
						
					//执行决策表，获取实现类名
					String implClassName = (String)DecisionTableHelper.evaluateDecisionTable(decision, variables).getSingleEntry();
					
					if(implClassName != null){
						//获取类名
						implClass = Class.forName(implClassName);
					}
				}
				
				// Without a class from either source, nothing is returned, even when a method name
				// exists.
				if(implClass != null){
					returnValue = new ExtensionInterface();
					returnValue.setImplClass(implClass);
					returnValue.setMethodName(methodName);
				}
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Each of these wrappers only fixes the hook type passed to getAOPInfo.
	 */
	public static <L> ExtensionInterface getBeforeAOPInfo(String extensionCode,L... businessParas) throws Exception{
		return getAOPInfo(extensionCode,"before",businessParas);
	}
	
	public static <L> ExtensionInterface getAfterAOPInfo(String extensionCode,L... businessParas) throws Exception{
		return getAOPInfo(extensionCode,"after",businessParas);
	}
	
	public static <L> ExtensionInterface getReplaceAOPInfo(String extensionCode,L... businessParas) throws Exception{
		return getAOPInfo(extensionCode,"replace",businessParas);
	}
	
	public static <L> ExtensionInterface getExceptionAOPInfo(String extensionCode,L... businessParas) throws Exception{
		return getAOPInfo(extensionCode,"exception",businessParas);
	}

	/**
	 * 根据业务身份，以及扩展点代码，先从缓存、再从元数据查询服务中获取扩展点实现。
	 * @param bizIdentifyCode
	 * @param extensionCode
	 * @return
	 * @throws Exception 
	 */
	public static ExtensionImplementBean inquiryBizIdentifyCodeExtensionPoint(String bizIdentifyCode, String extensionCode) throws Exception{
		// Cache key is prefix, identity and extension code. On a miss or a stale entry, the
		// implementation is queried and its decision or class is prepared. The point bean is then
		// attached, and only then is the implementation cached.
		if(bizIdentifyCode == null){
			return null;
		}
		
		//从内存中，找到扩展点
		String bizIdentifyCodeExtensionCachedKey = EXTENSION_POINT_KEY+bizIdentifyCode +"|"+extensionCode;
		ExtensionImplementBean extensionImplementBean = (ExtensionImplementBean)metadataCachedMap.get(bizIdentifyCodeExtensionCachedKey);
		
		// A fresh cached implementation comes back with the decision, class and point bean it was
		// stored with; nothing is reloaded.
		if(extensionImplementBean != null && extensionImplementBean.calcCachedDuration() < VALID_DURATION){
			return (ExtensionImplementBean)extensionImplementBean.returnActualObject();
		}
		
		//如果没有，或者已经超时，需要通过元数据查询服务查询
		IMetaDataQuerySV metaDataQueryService = (IMetaDataQuerySV) ServiceFactory.getService(IMetaDataQuerySV.class.getName());
		extensionImplementBean = metaDataQueryService.getExtensionImplement(bizIdentifyCode,extensionCode);
		
		// Null or empty-marked results return null and are not cached.
		if(extensionImplementBean != null && !extensionImplementBean.getIsNullResult()){
			String decisionXml = extensionImplementBean.getDecisionContent();
			String implClass = extensionImplementBean.getExtensionImplClassName();
			
			// A decision table takes priority. When one exists, the implementation class name is
			// not loaded, so callers must evaluate the decision to get a class.
			if(decisionXml != null && !decisionXml.isEmpty()){//说明是如果存在决策表，优先使用决策表。。否则，使用implClass
				InputStream inputStream = IOUtils.toInputStream(decisionXml, StandardCharsets.UTF_8);
				//解析决策表，放到Bean中
				DmnDecision decision = DecisionTableHelper.parseDecision("decision",inputStream);
				extensionImplementBean.setDecision(decision);
			}else if(implClass != null && !implClass.isEmpty()){
				//加载class
				extensionImplementBean.setExtensionImplClass(Class.forName(implClass));
			}
			
			
			//查询扩展点的必要信息
			String extensionCachedKey = extensionCode;
			// Point beans are stored under the bare extension code, so all identities share one
			// entry per extension point.
			ExtensionPointBean extensionPointBean = (ExtensionPointBean)metadataCachedMap.get(extensionCachedKey);
			// A fresh cached point bean is attached without loading its classes again.
			if(extensionPointBean != null && extensionPointBean.calcCachedDuration() < VALID_DURATION){
					extensionPointBean = (ExtensionPointBean)extensionPointBean.returnActualObject();
					extensionImplementBean.setExtensionPointBean(extensionPointBean);
			}else{
				extensionPointBean = metaDataQueryService.getExtensionPoint(extensionCode);
				
				// A missing point returns null even though the implementation was found, and
				// nothing is cached.
				if(extensionPointBean == null || extensionPointBean.getIsNullResult()){
					return null;
				}
				
				//加载扩展点到内存
				String extensionClassName = extensionPointBean.getExtensionClassName();
				// Types 1, 2 and 3 match the branches in AIExtensioinExecuter.execute.
				int extensionType = extensionPointBean.getExtensionType();
				
				//扩展点标识
				if(extensionType == 1 && extensionClassName != null && !extensionClassName.isEmpty() ){
					// Only type 1 points with a class name load the interface class. They also
					// resolve the method from its name and declared parameter string, and load the
					// default implementation class, which doExecute relies on.
					Class extensionClass = Class.forName(extensionClassName);
					extensionPointBean.setExtensionClass(extensionClass);
					
					//方法
					String methodName = extensionPointBean.getMethodName();
					String paramString = extensionPointBean.getParamString();
					if(methodName != null && !methodName.isEmpty()){
						
						Method extensionMethod = ExtensionMethodUtil.getClassMethod(extensionClass, methodName, paramString);
						
						extensionPointBean.setExtensionMethod(extensionMethod);

					}
					
					String defaultImplClassName = extensionPointBean.getDeFaultImplClass();
					if(defaultImplClassName != null && !defaultImplClassName.isEmpty()){
						extensionPointBean.setDefaultImplClass(Class.forName(defaultImplClassName));
					}

				}
				
				// Types 2 and 3 keep their enum code or document content as the point's default
				// value.
				if(extensionType == 2){
					extensionPointBean.setDefaultValue(extensionPointBean.getExtensionEnumCode());
				}else if(extensionType == 3){
					extensionPointBean.setDefaultValue(extensionPointBean.getExtensionDocumentContent());
				}
				
				// The implementation receives returnActualObject() of the point, while the point
				// bean itself is what goes into the cache.
				if(extensionPointBean != null){
					extensionImplementBean.setExtensionPointBean((ExtensionPointBean)extensionPointBean.returnActualObject());
				}
				//如果有扩展点，将扩展点，继续放入扩展点内存
				metadataCachedMap.put(extensionCachedKey,extensionPointBean);
			}
			
			//放入缓存
			metadataCachedMap.put(bizIdentifyCodeExtensionCachedKey,extensionImplementBean);
			// On this path the point bean is attached in both branches before the put, so the
			// cached implementation carries its point.
			return extensionImplementBean;
		}else{
			return null;
		}
	}
}
