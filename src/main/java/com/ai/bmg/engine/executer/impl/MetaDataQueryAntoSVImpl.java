/*
 * Holds a process-wide cache of extension implementations found by annotation scanning and answers
 * metadata queries from it. When the class is first loaded, the static block reads the scanner
 * properties and scans either the configured packages or, if none are set, the classes found for
 * the configured file names. Each scan result becomes an ExtensionImplementBean keyed by business
 * identity code and extension code joined with a pipe. The lookup methods only read that shared
 * static map, so every instance sees the same data and nothing is rescanned after startup.
 */
package com.ai.bmg.engine.executer.impl;

import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;
import com.ai.bmg.engine.exception.ExecuterException;
import com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV;
import com.ai.bmg.engine.util.ClassPathGettingUtil;
import com.ai.bmg.engine.util.PropertyUtil;
import com.ai.bmg.extension.scanner.api.ExtensionScannerAPI;
import com.ai.bmg.extension.scanner.bean.ExtensionBean;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 获取ExtensionImplementBean
 */
public class MetaDataQueryAntoSVImpl implements IMetaDataQuerySV{
	
	/**
	 * Keys look like "businessIdentityCode|extensionCode", e.g. "T01|EXT_A". The field is declared
	 * above the static block because static initializers run in text order, so init() would meet a
	 * null map if it moved below.
	 */
	private static Map<String,ExtensionImplementBean> extensionImplementBeanMaps = new HashMap<String,ExtensionImplementBean>();
	
	/**
	 * init() also uses this logger, so it too must stay above the static block.
	 */
	private static transient Log log = LogFactory.getLog(MetaDataQueryAntoSVImpl.class);
	
	static {
		init();
	}
	
	/**
	 * 初始化：从配置文件
	 */
	private static void init() {
		Properties properties = PropertyUtil.loadAntoScannerProperties();
		String packageNameStrs = properties.getProperty("packageName");
		Map<String,List<String>> fileClassPath = null;
		// packageName wins: the fileName setting is read only when packageName is empty, and with
		// both empty the cache stays empty.
		if(StringUtils.isNotEmpty(packageNameStrs)) {
			try {
				Map<String,ExtensionImplementBean> extensionImplementBeanMap = queryTenantAbilityExtensionImplementFromAnto(packageNameStrs,null,null);
				// putAll lets a later scan replace an entry that has the same key.
				extensionImplementBeanMaps.putAll(extensionImplementBeanMap);
			}catch(Exception e) {
				log.error(ExecuterException.tenantAbilityExtensionNotFound,e);
				// Scan or class-loading failures are logged, then passed to the shared exception
				// utility with the same message code.
				AIExtensionExceptionUtils.throwException(ExecuterException.tenantAbilityExtensionNotFound,e);
			}
		}else{
			String fileNameStrs = (String)properties.get("fileName");
			if(StringUtils.isNotEmpty(fileNameStrs)) {
				List<String> fileNames = Arrays.asList(fileNameStrs.split(","));
				// Each entry maps a class path to the file names found under it; each path is
				// scanned on its own and merged into the cache.
				fileClassPath = ClassPathGettingUtil.getClassPathByFileNames(fileNames);
				try {
					for(Map.Entry<String, List<String>> fileClassPathEntry : fileClassPath.entrySet()){
						Map<String,ExtensionImplementBean> extensionImplementBeanMap = queryTenantAbilityExtensionImplementFromAnto(null,fileClassPathEntry.getKey(),fileClassPathEntry.getValue());
						extensionImplementBeanMaps.putAll(extensionImplementBeanMap);
					}
				}catch(Exception e) {
					log.error(ExecuterException.tenantAbilityExtensionNotFound,e);
					AIExtensionExceptionUtils.throwException(ExecuterException.tenantAbilityExtensionNotFound,e);
				}
			}
		}	
	}
	
	/* (non-Javadoc)
	 * @see com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getExtensionImplement(java.lang.String, java.lang.String)
	 */
	@Override
	public ExtensionImplementBean getExtensionImplement(String bizIdentifyCode, String extensionCode)
			throws Exception {
		// Exact match on the joined key; an unknown pair returns null rather than an empty bean.
		return extensionImplementBeanMaps.get(bizIdentifyCode+"|"+extensionCode);
	}
	
	/* (non-Javadoc)
	 * @see com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getExtensionPoint(java.lang.String)
	 */
	@Override
	public ExtensionPointBean getExtensionPoint(String extensionCode) throws Exception {
		ExtensionPointBean extensionPointBean = null;
		// Checks every key and compares the part after the last pipe, so "T01|EXT_A" matches
		// extensionCode "EXT_A". The loop does not stop at a hit: when several business identities
		// implement the same extension, the result comes from whichever matching key the HashMap
		// yields last. With no match it returns null.
		for(String key : extensionImplementBeanMaps.keySet()) {
			if(key.substring(key.lastIndexOf("|")+1,key.length()).equals(extensionCode)) {
				extensionPointBean = extensionImplementBeanMaps.get(key).getExtensionPointBean();
			}
		}
		return extensionPointBean;
	}
	
	/**
	 * 请求元数据扩展点，扩展点实现(前后插)
	 *
	 * @param packageNames 扫描的包名
	 * @param path 类路径
	 * @param fileNames 文件名
	 * @return 业务身份编码|扩展点编码 到扩展点实现的映射
	 * @throws Exception 扫描或加载类失败
	 */
	private static Map<String,ExtensionImplementBean> queryTenantAbilityExtensionImplementFromAnto(String packageNames,String path,List<String> fileNames) throws Exception {
		List<ExtensionImplBean> tenantImpResult = null;
		if(StringUtils.isNotEmpty(packageNames)) {
			tenantImpResult = ExtensionScannerAPI.tenantScanner(packageNames);
		}else{
			tenantImpResult = ExtensionScannerAPI.tenantScanner(path,fileNames);
		}
		Map<String,ExtensionImplementBean> extensionImplementBeanMap = new HashMap<String,ExtensionImplementBean>();
		if (CollectionUtils.isNotEmpty(tenantImpResult)) {//有租户满足条件
			for (ExtensionImplBean extensionImplBean : tenantImpResult) {
				if (extensionImplBean == null) {
					continue;
				}
				String businessIdentityCode = extensionImplBean.getBusiIdeCode();//租户标识代码
				String extensionCode =  extensionImplBean.getExtensionCode();//扩展点编码
				String extensionImplClass = extensionImplBean.getClassName();//扩展点实现类
				// Stays null when the scan gave no class name; Class.forName fails the whole scan
				// if a named class cannot be loaded.
				Class implClass = null;
				if(StringUtils.isNotEmpty(extensionImplClass)) {
					implClass = Class.forName(extensionImplClass);
				}
				String afterMethodName = extensionImplBean.getAfterMethodName();
				String beforeMethodName = extensionImplBean.getBeforeMethodName();
				String replaceMethodName = extensionImplBean.getReplaceMethodName();
				String key = businessIdentityCode+"|"+extensionCode;
				ExtensionImplementBean extensionImplementBean = extensionImplementBeanMap.get(key);
				// Several scan results can share one key, e.g. separate before and after hooks.
				// The first creates the bean; later ones only overwrite the non-empty hook method
				// names and keep the first one's class and extension point.
				if(extensionImplementBean!=null) {
					if (StringUtils.isNotEmpty(afterMethodName)) {
						extensionImplementBean.setAfterMethodName(afterMethodName);
					}
					if (StringUtils.isNotEmpty(beforeMethodName)) {
						extensionImplementBean.setBeforeMethodName(beforeMethodName);
					}
					if (StringUtils.isNotEmpty(replaceMethodName)) {
						extensionImplementBean.setReplaceMethodName(replaceMethodName);
					}
					continue;
				}
				extensionImplementBean = new ExtensionImplementBean();
				extensionImplementBean.setHasResult();
				extensionImplementBean.setCustom(true);
				extensionImplementBean.setBusinessIdentityCode(businessIdentityCode);
				extensionImplementBean.setExtensionImplClass(implClass);//扩展点实现类路径
				extensionImplementBean.setExtensionCode(extensionCode);//扩展点编码				
				ExtensionPointBean extensionPointBean = new ExtensionPointBean();//扩展点
				ExtensionBean extensionBean = extensionImplBean.getExtension();
				if(extensionBean!=null) {
					extensionPointBean.setHasResult();
					Integer type = extensionBean.getType();
					String defaultValue = "";
					//枚举型
					if(type==2) {
						defaultValue = extensionBean.getExtensionEnumList().get(0).getEnumCode();
						extensionPointBean.setExtensionEnumCode(extensionBean.getExtensionEnumList().toString());
					} else if(type==3){//文本型
						defaultValue = extensionBean.getTextValue();
					}
					extensionPointBean.setDefaultValue(defaultValue);//默认值
					String extensionClassName = extensionBean.getClassPath();
					Class extensionClass = null;
					if(StringUtils.isNotEmpty(extensionClassName)) {
						extensionClass = Class.forName(extensionClassName);
					}
					extensionPointBean.setExtensionClass(extensionClass);//扩展点类路径
					extensionPointBean.setExtensionClassName(extensionClassName);//扩展点类路径
					extensionPointBean.setExtensionName(extensionClassName);//扩展点名称
					extensionPointBean.setExtensionCode(extensionBean.getExtensionCode());//扩展点编码
					extensionPointBean.setMethodName(extensionBean.getMethodName());//扩展点方法名
					extensionPointBean.setExtensionDescription(extensionBean.getImplDesc());//扩展点描述
					extensionPointBean.setNeed(String.valueOf(extensionBean.getNeed()));//扩展点是否必须
					extensionPointBean.setExtensionType(type);//扩展点类型
					extensionPointBean.setParamString(extensionBean.getParamString());//扩展点方法参数
					extensionImplementBean.setExtensionPointBean(extensionPointBean);
				}else{
					// An implementation whose extension definition is missing is logged and passed
					// to the exception utility.
					log.error(businessIdentityCode + ExecuterException.exceptionNotFound + ",租户实现编码："+businessIdentityCode);
					AIExtensionExceptionUtils.throwException(ExecuterException.exceptionNotFound);
				}
				extensionImplementBeanMap.put(key, extensionImplementBean); // 租户code|extension 扩展点实现
			}
			// Returns a new map on each call, empty when the scan found nothing; the caller merges
			// it into the static cache.
			return extensionImplementBeanMap;
		}else{//无租户满足符合条件
			return extensionImplementBeanMap;
		}
	}

	
	/**
	 * Always returns null here; the scanned cache holds only extension implementations.
	 */
	@Override
	public TenantAbilityBean getTenantAbility(Long tenantId, Long abilityId) throws Exception {
		return null;
	}

	/**
	 * Returns the shared static map itself, not a copy, so changes made through it affect lookups
	 * on every instance.
	 */
	public Map<String, ExtensionImplementBean> getExtensionImplementBeanMaps() {
		return extensionImplementBeanMaps;
	}

}
