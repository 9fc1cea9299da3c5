/*
 * Answers metadata queries by fetching domain, business identifier, tenant and ability records
 * through RestTemplateClient and copying their fields into engine beans. Nothing is cached: every
 * call makes fresh remote requests. getExtensionImplement makes one more request per stored
 * implementation until it finds the one for the requested extension. A hit is marked with
 * setHasResult. The extension point and implementation lookups return a bean without that flag on
 * a miss, while the tenant-ability lookup returns null.
 */
package com.ai.bmg.engine.executer.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.ClassImplMethod;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.biz_identifier.model.ScriptExtImpl;
import com.ai.bmg.biz_identifier.model.ScriptImplMethod;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;
import com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV;
import com.ai.bmg.tenant.model.Tenant;
import com.asiainfo.bp.client.BmgControllerEnum;
import com.asiainfo.bp.client.RestTemplateClient;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetaDataQueryDBSVImpl implements IMetaDataQuerySV {

    private static final Logger log = LoggerFactory.getLogger(MetaDataQueryDBSVImpl.class);

    /*
     * (non-Javadoc)
     * @see
     * com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getExtensionPoint(java.lang.String)
     */
    @Override
    public ExtensionPointBean getExtensionPoint(String extensionCode) throws Exception {
        ExtensionPointBean bean = new ExtensionPointBean();
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("code", extensionCode);
        Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain, "findByCodeOfExtension", param, Extension.class);
        // An unknown code returns the bean without setHasResult, as a miss.
        if (extension == null) {
            return bean;
        }
        bean.setHasResult();
        bean.setExtensionCode(extensionCode);
        // 1: class, 2: enum, 3: text
        int extensionType = 0;
        // An extension that is none of the three subtypes keeps type 0 and sets no default.
        if (extension instanceof ClassExtension) {
            extensionType = 1;
            // Class extensions carry their default implementation class and method name as the
            // point's default behaviour.
            bean.setExtensionClassName(((ClassExtension) extension).getDefaultImplClass());
            bean.setMethodName(((ClassExtension) extension).getDefaultImplMethodName());
        } else if (extension instanceof EnumExtension) {
            extensionType = 2;
            List<EnumValue> enumValues = ((EnumExtension) extension).getEnumValueList();
            if (enumValues != null && !enumValues.isEmpty()) {
                // The first value flagged as default wins; with no flagged value, or a null or
                // empty list, the default stays unset.
                for (EnumValue enumValue : enumValues) {
                    if (enumValue.getIsDefault()) {
                        bean.setDefaultValue(enumValue.getCode());
                        break;
                    }
                }
            }
        } else if (extension instanceof TextExtension) {
            extensionType = 3;
            bean.setDefaultValue(((TextExtension) extension).getDefaultText());
        }
        bean.setExtensionType(extensionType);
        // The owning domain service id is read from the extension's custom properties and must be
        // stored as an Integer for this cast. The service supplies the parameter names used as the
        // point's param string.
        Integer domainServiceId = (Integer) extension.getCustomProperties().get("DOMAIN_SERVICE_ID");
        DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/" + domainServiceId, null, DomainService.class);
        bean.setParamString(domainService.getParameterNames());
        return bean;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getExtensionImplement(java.lang.String,
     * java.lang.String)
     */
    @Override
    public ExtensionImplementBean getExtensionImplement(String bizIdentifyCode, String extensionCode) throws Exception {
        ExtensionImplementBean extensionImplementBean = new ExtensionImplementBean();
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("code", bizIdentifyCode);
        // Only the first identifier returned for the code is used.
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCode", param, BizIdentifier.class);
        if (bizIdentifierList == null || bizIdentifierList.isEmpty()) {
            return extensionImplementBean;
        }
        BizIdentifier bizIdentifier = bizIdentifierList.get(0);
        // An identifier not in Release status counts as a miss, like an unknown code or one with
        // no implementations; each of these returns the bean without setHasResult.
        if (!bizIdentifier.getStatus().equals(BizIdentifier.Status.Release)) {
            return extensionImplementBean;
        }
        List<ExtsionImpl> extImpls = bizIdentifier.getExtsionImplList();
        if (extImpls == null || extImpls.isEmpty()) {
            return extensionImplementBean;
        }
        // Each implementation stores only its extension id, so the extension is fetched remotely
        // to compare codes. The comparison ignores case, and the first match fills the bean and
        // returns.
        for (ExtsionImpl extsionImpl : extImpls) {
            long extensionId = extsionImpl.getExtensionId();
            Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain, "findExtension/" + extensionId, null, Extension.class);
            if (extension != null && extension.getCode().equalsIgnoreCase(extensionCode)) {
                extensionImplementBean.setHasResult();
                // Tenant and ability ids are copied as strings. The extension code set is the
                // stored one, which may differ in case from the requested code.
                extensionImplementBean.setTenantId(String.valueOf(bizIdentifier.getTenantId()));
                extensionImplementBean.setAbilityId(String.valueOf(bizIdentifier.getBizAbilityId()));
                extensionImplementBean.setBusinessIdentityCode(bizIdentifier.getCode());
                extensionImplementBean.setExtensionCode(extension.getCode());
                // The implementation subtype decides which payload is set: enum code, text
                // content, class name with hook methods, or script content with hook methods. Any
                // other subtype returns with only the common fields.
                if (extsionImpl instanceof EnumExtImpl) {
                    extensionImplementBean.setExtensionEnumCode(((EnumExtImpl) extsionImpl).getEnumCode());
                    return extensionImplementBean;
                } else if (extsionImpl instanceof TextExtImpl) {
                    extensionImplementBean.setExtensionDocumentContent(((TextExtImpl) extsionImpl).getTextContent());
                    return extensionImplementBean;
                } else if (extsionImpl instanceof ClassExtImpl) {
                    // Only the class name is set, not a loaded Class, and only class
                    // implementations are marked custom.
                    extensionImplementBean.setExtensionImplClassName(((ClassExtImpl) extsionImpl).getClassFullName());
                    extensionImplementBean.setCustom(true);
                    List<ClassImplMethod> implMethods = ((ClassExtImpl) extsionImpl).getImplMethodList();
                    for (ImplMethod implMethod : implMethods) {
                        setMethodName(implMethod, extensionImplementBean);
                    }
                    return extensionImplementBean;
                } else if (extsionImpl instanceof ScriptExtImpl) {
                    extensionImplementBean.setScriptContent(((ScriptExtImpl) extsionImpl).getScriptContent());
                    List<ScriptImplMethod> implMethods = ((ScriptExtImpl) extsionImpl).getImplMethodList();
                    for (ImplMethod implMethod : implMethods) {
                        setMethodName(implMethod, extensionImplementBean);
                    }
                    return extensionImplementBean;
                }
                return extensionImplementBean;
            }
        }
        return extensionImplementBean;
    }

    /**
     * Routes one method to the before, after, replace or exception slot by its implementation
     * type. A later method of the same type overwrites an earlier one, and other types are
     * ignored.
     */
    private void setMethodName(ImplMethod implMethod, SimpleExtensionImplementBean extensionImplementBean) {
        String methodName = implMethod.getName();
        ImplMethod.MethodImplType methodType = implMethod.getMethodImplType();
        if (methodType.equals(ImplMethod.MethodImplType.Before)) {
            extensionImplementBean.setBeforeMethodName(methodName);
        } else if (methodType.equals(ImplMethod.MethodImplType.After)) {
            extensionImplementBean.setAfterMethodName(methodName);
        } else if (methodType.equals(ImplMethod.MethodImplType.Replace)) {
            extensionImplementBean.setReplaceMethodName(methodName);
        } else if (methodType.equals(ImplMethod.MethodImplType.Exception)) {
            extensionImplementBean.setExceptionMethodName(methodName);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV#getTenantAbility(java.lang.Long,
     * java.lang.Long)
     */
    @Override
    public TenantAbilityBean getTenantAbility(Long tenantId, Long abilityId) throws Exception {
        // Both records are fetched before the null check, so a missing tenant still costs the
        // ability request.
        Tenant tenant = RestTemplateClient.getOne(BmgControllerEnum.tenant, "findTenant/" + tenantId, null, Tenant.class);
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null, Ability.class);
        if (tenant == null || ability == null) {
            return null;
        }
        TenantAbilityBean tenantAbilityBean = new TenantAbilityBean(tenantId, abilityId);
        // The business identity code joins the two codes with an underscore, e.g. tenant "T1" and
        // ability "ORDER" give "T1_ORDER".
        tenantAbilityBean.setBizIdentifyCode(tenant.getCode() + "_" + ability.getCode());
        tenantAbilityBean.setHasResult();
        return tenantAbilityBean;
    }

}
