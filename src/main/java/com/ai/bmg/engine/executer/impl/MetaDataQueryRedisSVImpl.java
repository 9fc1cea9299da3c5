/*
 * Serves the same metadata queries from Redis. Three repositories, built once in the static block
 * around one shared RedisTemplate, look up extension points, implementations and tenant abilities.
 * Each hit is flagged with setHasResult and then converted from its Simple bean to the engine bean
 * by a Jackson round trip: the bean is written to a JSON string and read back as the target type,
 * giving a separate object. Misses return null rather than an empty bean.
 */
package com.ai.bmg.engine.executer.impl;

import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;
import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;
import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;
import com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV;
import com.ai.bmg.metadata.redis.RedisTemplateHelper;
import com.ai.bmg.metadata.redis.repository.BizIdentifyCodeExtensionRepository;
import com.ai.bmg.metadata.redis.repository.ExtensionRepository;
import com.ai.bmg.metadata.redis.repository.TenantAbilityRepository;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;

public class MetaDataQueryRedisSVImpl implements IMetaDataQuerySV {
	private static final Logger log = LoggerFactory.getLogger(MetaDataQueryRedisSVImpl.class);
	private static BizIdentifyCodeExtensionRepository bizIdentifyCodeExtensionRepository;
    
	private static ExtensionRepository extensionRepository;
	
	private static TenantAbilityRepository tenantAbilityRepository;
    
    /**
     * Each instance has its own Jackson mapper, used only for the bean conversions; the
     * repositories, by contrast, are static.
     */
    private ObjectMapper mapper = new ObjectMapper();
    
    /**
     * Must stay above the static block, because static initializers run in text order and the
     * repositories need this template.
     */
    private static RedisTemplate<String, Object> redisTemplate = RedisTemplateHelper.getRedisTemplate();

    static {
    	bizIdentifyCodeExtensionRepository = new BizIdentifyCodeExtensionRepository(redisTemplate);
        extensionRepository = new ExtensionRepository(redisTemplate);
        tenantAbilityRepository = new TenantAbilityRepository(redisTemplate);
    }
    
    /* (non-Javadoc)
     * @see com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getExtensionPoint(java.lang.String)
     */
    @Override
    public ExtensionPointBean getExtensionPoint(String extensionCode) throws Exception {
        SimpleExtensionPointBean bean = extensionRepository.findByExtensionCode(extensionCode);
        if(bean != null) {
        	bean.setHasResult();
        	return mapper.readValue(mapper.writeValueAsString(bean), ExtensionPointBean.class);
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getExtensionImplement(java.lang.String, java.lang.String)
     */
    @Override
    public ExtensionImplementBean getExtensionImplement(String bizIdentifyCode, String extensionCode)
            throws Exception {
    	SimpleExtensionImplementBean extensionImplementBean = bizIdentifyCodeExtensionRepository.findByBizIdentifyCodeExtensionCode(bizIdentifyCode, extensionCode);
    	if(extensionImplementBean != null) {
    		extensionImplementBean.setHasResult();
    		// Every implementation found here is marked custom before conversion.
    		extensionImplementBean.setCustom(true);
    		return mapper.readValue(mapper.writeValueAsString(extensionImplementBean), ExtensionImplementBean.class);
    	}
        return null;
    }

	/* (non-Javadoc)
	 * @see com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getTenantAbility(java.lang.Long, java.lang.Long)
	 */
	@Override
	public TenantAbilityBean getTenantAbility(Long tenantId, Long abilityId) throws Exception {
		// Ids are turned into strings for the repository key; a null id becomes the text "null"
		// through String.valueOf(Object).
		SimpleTenantAbilityBean bean = tenantAbilityRepository.findByTenantIdAbilityId(String.valueOf(tenantId), String.valueOf(abilityId));
		if(bean != null) {
			bean.setHasResult();
			return mapper.readValue(mapper.writeValueAsString(bean), TenantAbilityBean.class);
		}
		return null;
	}

}
