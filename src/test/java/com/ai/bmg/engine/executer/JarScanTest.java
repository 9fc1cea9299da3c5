/*
 * Checks jar-based scanning: T02's implementation, taken from the extension jar, runs, while T01's
 * class, which lies in no listed jar, yields null.
 */
package com.ai.bmg.engine.executer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bmg.engine.TestSupport;

import org.junit.jupiter.api.Test;

class JarScanTest {

    @Test
    void executeRunsImplementationFromNamedJarAndSkipsMissingName() throws Exception {
        // missing.jar does not exist, and the test expects it to be skipped rather than stop the
        // scan of the other names.
        TestSupport.configure("MetaDataQueryAntoSVImpl", "fileName=missing.jar,ext.jar,bmg-engine-1.0.0-ext.jar");
        TestSupport.identity("T02", "ORDER");
        assertEquals("jar:A1", AIExtensioinExecuter.execute("ORDER_CREATE", "A1"));
        // 不在jar中的类不被扫描
        TestSupport.identity("T01", "ORDER");
        assertNull(AIExtensioinExecuter.execute("ORDER_CREATE", "A1"));
    }
}
