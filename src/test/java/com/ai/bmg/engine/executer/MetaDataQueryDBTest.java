/*
 * Runs the engine against the metadata-service source, whose records are read from
 * bmg-metadata.json on the class path. The scanner configuration is empty, so only those records
 * decide the outcomes. The tests cover class, enum and text extension types, null results,
 * identity resolution from numeric ids, and the interceptor's exception path.
 */
package com.ai.bmg.engine.executer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bmg.common.BmgContext;
import com.ai.bmg.engine.TestSupport;
import com.ai.bmg.engine.executer.impl.MetaDataQueryDBSVImpl;
import com.ai.bmg.engine.test.DefaultOrderService;
import com.ai.bmg.engine.test.OrderService;
import com.ai.bmg.engine.test.T01OrderExtension;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 元数据来自 bmg-metadata.json（元数据服务的替身）
 */
class MetaDataQueryDBTest {

    @BeforeAll
    static void configure() throws Exception {
        TestSupport.configure("MetaDataQueryDBSVImpl", "");
    }

    @BeforeEach
    void reset() {
        TestSupport.identity("T01", "ORDER");
    }

    @Test
    void executeRunsIdentityClass() throws Exception {
        assertEquals("T01:A1", AIExtensioinExecuter.execute("ORDER_CREATE", "A1"));
    }

    @Test
    void executeReturnsEnumCodeAndText() throws Exception {
        // ORDER_LEVEL returns its enum code and ORDER_NOTE returns its document text, rather than
        // invoking a class.
        assertEquals("GOLD", AIExtensioinExecuter.execute("ORDER_LEVEL"));
        assertEquals("hello", AIExtensioinExecuter.execute("ORDER_NOTE"));
    }

    @Test
    void executeReturnsNullForUnreleasedIdentityOrMissingImplementation() throws Exception {
        // ORDER_NONE has no implementation, and identity T03 is expected to find none for
        // ORDER_LEVEL. Both give null, while the extension point itself still reports
        // isNullResult.
        assertNull(AIExtensioinExecuter.execute("ORDER_NONE"));
        TestSupport.identity("T03", "ORDER");
        assertNull(AIExtensioinExecuter.execute("ORDER_LEVEL"));
        assertTrue(new MetaDataQueryDBSVImpl().getExtensionPoint("ORDER_NONE").getIsNullResult());
    }

    @Test
    void executeResolvesIdentityFromTenantAndAbilityIds() throws Exception {
        // Clearing both codes forces the engine to resolve the identity from tenant id 1 and
        // ability id 2.
        TestSupport.identity(null, null);
        BmgContext.setTenantId("1");
        BmgContext.setBizAbilityId("2");
        assertEquals("T01:A2", AIExtensioinExecuter.execute("ORDER_CREATE", "A2"));
    }

    @Test
    void interceptorRunsBeforeAndExceptionMethods() {
        // CALLS is static and shared with other tests, so it is emptied before the check.
        T01OrderExtension.CALLS.clear();
        OrderService service = TestSupport.intercepted(new DefaultOrderService(), OrderService.class);
        // DefaultOrderService throws for BAD. The expected list holds the before entry and the
        // exception entry, and no after entry.
        assertThrows(IllegalArgumentException.class, () -> service.createOrder("BAD"));
        assertEquals(List.of("before BAD", "exception BAD"), T01OrderExtension.CALLS);
    }
}
