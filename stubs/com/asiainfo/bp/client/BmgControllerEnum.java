/*
 * Stand-in for the metadata server client's controller names, which cannot be had here.
 */
package com.asiainfo.bp.client;

public enum BmgControllerEnum {
    domain, bizIdentifier, tenant, ability
}
