/*
 * Stand-in for the abc util BusinessObjectsSerializer, which cannot be had here: writes an object
 * as JSON with Jackson.
 */
package com.ai.abc.util.serializer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class BusinessObjectsSerializer {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String serialize(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
