/*
 * Implements ORDER_CREATE for identity T01_ORDER by overriding createOrder. Annotated methods are
 * bound to run before, after or in place of that method.
 */
package com.ai.bmg.engine.test;

import com.ai.bmg.extension.scanner.annotation.AIExtensionImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务身份 T01_ORDER 的实现；CALLS 记录前插、后插、异常方法的调用
 */
@AIExtensionImpl(busiIdeCode = "T01_ORDER")
public class T01OrderExtension extends DefaultOrderService {

    /**
     * Static and shared by every test, so tests clear it before checking what the hooks recorded.
     */
    public static final List<String> CALLS = new ArrayList<String>();

    public String createOrder(String orderId) {
        return "T01:" + orderId;
    }

    @AIExtensionImpl(before = "ORDER_CREATE")
    public void check(String orderId) {
        CALLS.add("before " + orderId);
    }

    @AIExtensionImpl(after = "ORDER_CREATE")
    public void audit(String orderId) {
        CALLS.add("after " + orderId);
    }

    @AIExtensionImpl(replace = "ORDER_CREATE")
    public String replaceCreate(String orderId) {
        return "replaced:" + orderId;
    }

    /**
     * Has no annotation here. Tests still expect it to record an entry when the service throws.
     */
    public void onError(String orderId) {
        CALLS.add("exception " + orderId);
    }
}
