/*
 * Implementation for identity T02_ORDER. Its jar: prefix shows the class was found by scanning the
 * extension jar.
 */
package com.ai.bmg.engine.test.jar;

import com.ai.bmg.engine.test.DefaultOrderService;
import com.ai.bmg.extension.scanner.annotation.AIExtensionImpl;

/**
 * 构建时打入 bmg-engine-*-ext.jar
 */
@AIExtensionImpl(busiIdeCode = "T02_ORDER")
public class JarOrderExtension extends DefaultOrderService {

    public String createOrder(String orderId) {
        return "jar:" + orderId;
    }
}
