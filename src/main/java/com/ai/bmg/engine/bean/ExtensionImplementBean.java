/*
 * Adds runtime objects to SimpleExtensionImplementBean: the loaded implementation class, a Camunda
 * DMN decision and the extension point it belongs to. All of them are set through setters that do
 * no checks.
 */
package com.ai.bmg.engine.bean;

import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;

import org.camunda.bpm.dmn.engine.DmnDecision;

public class ExtensionImplementBean extends SimpleExtensionImplementBean {

    // 是否自定义
    private boolean isCustom = false;
    // Java Class
    private Class  extensionImplClass;
    // DMN 决策
    private DmnDecision decision;
    // 扩展点信息
    private ExtensionPointBean extensionPointBean;

    /**
     * Reads this class's own field, which is false until setCustom is called.
     */
    public boolean isCustom() {
        return isCustom;
    }

    public Class getExtensionImplClass() {
        return extensionImplClass;
    }

    public DmnDecision getDecision() {
        return decision;
    }

    public ExtensionPointBean getExtensionPointBean() {
        return extensionPointBean;
    }

    /**
     * Overrides the superclass setter and writes the field that isCustom in this class reads.
     */
    @Override
    public void setCustom(final boolean isCustom) {
        this.isCustom = isCustom;
    }

    public void setExtensionImplClass(final Class extensionImplClass) {
        this.extensionImplClass = extensionImplClass;
    }

    public void setDecision(final DmnDecision decision) {
        this.decision = decision;
    }

    public void setExtensionPointBean(final ExtensionPointBean extensionPointBean) {
        this.extensionPointBean = extensionPointBean;
    }
}
