/*
 * Pairs a tenant-ability binding, whose identifiers are held by the superclass, with a Camunda DMN
 * decision.
 */
package com.ai.bmg.engine.bean;

import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;

import org.camunda.bpm.dmn.engine.DmnDecision;

/**
 * 租户绑定能力
 * 
 */
public class TenantAbilityBean extends SimpleTenantAbilityBean {

	// DMN 决策
    private DmnDecision decision;

	public DmnDecision getDecision() {
		return this.decision;
	}

	public void setDecision(final DmnDecision decision) {
		this.decision = decision;
	}

	public TenantAbilityBean(Long tenantId, Long abilityId) {
		super(tenantId,abilityId);
	}

	/**
	 * Private, so code outside this class must supply both identifiers.
	 */
	private TenantAbilityBean(){
	}

}
