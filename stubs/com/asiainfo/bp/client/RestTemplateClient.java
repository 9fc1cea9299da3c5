/*
 * Stand-in for the platform's metadata server and its REST client, which cannot be had here.
 * The server's records are read from bmg-metadata.json on the class path:
 * {"<controller>": {"<simple class name>": [record, ...]}}. A request picks the records of that
 * controller and class, then keeps those whose "id" is the number at the end of the path
 * ("findExtension/12") and whose fields equal the given params ("code").
 */
package com.asiainfo.bp.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestTemplateClient {

    public static final String DATA_FILE = "bmg-metadata.json";

    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T getOne(BmgControllerEnum controller, String path, HashMap<String, Object> params, Class<T> cls) throws Exception {
        List<T> list = getList(controller, path, params, cls);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> getList(BmgControllerEnum controller, String path, HashMap<String, Object> params, Class<T> cls) throws Exception {
        JsonNode data;
        try (InputStream is = RestTemplateClient.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            data = is == null ? MAPPER.createObjectNode() : MAPPER.readTree(is);
        }
        String id = path.contains("/") ? path.substring(path.lastIndexOf('/') + 1) : null;
        List<T> result = new ArrayList<T>();
        for (JsonNode record : data.path(controller.name()).path(cls.getSimpleName())) {
            boolean matched = id == null || id.equals(record.path("id").asText());
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    matched &= String.valueOf(param.getValue()).equals(record.path(param.getKey()).asText());
                }
            }
            if (matched) {
                result.add(MAPPER.treeToValue(record, cls));
            }
        }
        return result;
    }
}
