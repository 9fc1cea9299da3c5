/*
 * Checks that TestUtil builds a DataContainer from a key and value, and that it prints containers,
 * objects and results to standard error.
 */
package com.ai.bmg.engine.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.appframe2.bo.DataContainer;
import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TestUtilTest {

    @Test
    void printsContainerObjectAndResultAtDebugLevel() {
        DataContainer dataContainer = TestUtil.generateDataContainer("k", "v");
        assertEquals(Map.of("k", "v"), dataContainer.getProperties());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // System.err is swapped for a buffer to capture the printed text, and restored in finally
        // so later tests print normally.
        System.setErr(new PrintStream(out, true));
        try {
            TestUtil.printfDataContainer(dataContainer, "caller", TestUtilTest.class, "IOrder", "create");
            // Tenant id 7 and ability id 8 are expected to be printed field by field, giving
            // tenantId = 7.
            TestUtil.printObject(new SimpleTenantAbilityBean(7L, 8L));
            TestUtil.printResult(Map.of("total", 3));
        } finally {
            System.setErr(err);
        }
        String log = out.toString();
        // The container is expected as JSON of its properties, and the object and the map as name
        // = value text.
        assertTrue(log.contains("DataContainer:{\"k\":\"v\"}"), log);
        assertTrue(log.contains("tenantId = 7"), log);
        assertTrue(log.contains("total = 3"), log);
    }
}
