/*
 * Stand-in for appframe2's DataContainer, which cannot be had here: a map of current values and a
 * map of new values that a caller fills.
 */
package com.ai.appframe2.bo;

import java.util.HashMap;
import java.util.Map;

public class DataContainer {

    private final Map<String, Object> properties = new HashMap<String, Object>();

    private final Map<String, Object> newProperties = new HashMap<String, Object>();

    public Map<String, Object> getNewProperties() {
        return newProperties;
    }

    /**
     * All current values, the new ones included.
     */
    public Map<String, Object> getProperties() {
        Map<String, Object> all = new HashMap<String, Object>(properties);
        all.putAll(newProperties);
        return all;
    }
}
