/*
 * Exercises the annotation-scanning metadata source over the com.ai.bmg.engine.test package, both
 * through the executer and through the proxy interceptor. Every test starts as tenant T01 with
 * ability ORDER and an empty CALLS list. CALLS is a static list shared by all tests.
 */
package com.ai.bmg.engine.executer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bmg.engine.TestSupport;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.executer.impl.MetaDataQueryAntoSVImpl;
import com.ai.bmg.engine.test.DefaultOrderService;
import com.ai.bmg.engine.test.OrderService;
import com.ai.bmg.engine.test.T01OrderExtension;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MetaDataQueryAntoTest {

    @BeforeAll
    static void configure() throws Exception {
        // Must run before any engine class is loaded, as TestSupport requires, which is why it
        // sits in @BeforeAll.
        TestSupport.configure("MetaDataQueryAntoSVImpl", "packageName=com.ai.bmg.engine.test");
    }

    @BeforeEach
    void reset() {
        TestSupport.identity("T01", "ORDER");
        T01OrderExtension.CALLS.clear();
    }

    @Test
    void executeRunsScannedImplementationOfIdentity() throws Exception {
        // T01 with ORDER reaches T01OrderExtension.createOrder, while identity T09 has no scanned
        // implementation and gets null.
        assertEquals("T01:A1", AIExtensioinExecuter.execute("ORDER_CREATE", "A1"));
        TestSupport.identity("T09", "ORDER");
        assertNull(AIExtensioinExecuter.execute("ORDER_CREATE", "A1"));
    }

    @Test
    void scannerMergesBeforeAfterReplaceIntoImplementation() throws Exception {
        // The class-level busiIdeCode and the three method-level annotations of T01OrderExtension
        // end up merged into one bean for T01_ORDER and ORDER_CREATE.
        ExtensionImplementBean bean = new MetaDataQueryAntoSVImpl().getExtensionImplement("T01_ORDER", "ORDER_CREATE");
        assertEquals(T01OrderExtension.class, bean.getExtensionImplClass());
        assertEquals(List.of("check", "audit", "replaceCreate"),
                List.of(bean.getBeforeMethodName(), bean.getAfterMethodName(), bean.getReplaceMethodName()));
        // The parameter string takes the form type followed by name, matching
        // OrderService.createOrder(String orderId).
        assertEquals("java.lang.String orderId", bean.getExtensionPointBean().getParamString());
    }

    @Test
    void interceptorRunsBeforeReplaceAfter() {
        OrderService service = TestSupport.intercepted(new DefaultOrderService(), OrderService.class);
        // replaceCreate runs in place of createOrder, with check before it and audit after it.
        // Nothing throws, so onError leaves no entry.
        assertEquals("replaced:A5", service.createOrder("A5"));
        assertEquals(List.of("before A5", "after A5"), T01OrderExtension.CALLS);
    }

    @Test
    void interceptorLeavesUnannotatedMethodAndUnknownIdentityUntouched() {
        OrderService service = TestSupport.intercepted(new DefaultOrderService(), OrderService.class);
        // queryOrder has no @AIExtension and passes straight through. Under T09 no implementation
        // exists, so the default runs and no hook records anything.
        assertEquals("query:A6", service.queryOrder("A6"));
        TestSupport.identity("T09", "ORDER");
        assertEquals("default:A7", service.createOrder("A7"));
        assertEquals(List.of(), T01OrderExtension.CALLS);
    }
}
