/*
 * Service contract in which only createOrder is an extension point, under code ORDER_CREATE.
 */
package com.ai.bmg.engine.test;

import com.ai.bmg.common.extension.annotation.AIExtension;

public interface OrderService {

    @AIExtension(code = "ORDER_CREATE")
    String createOrder(String orderId);

    String queryOrder(String orderId);
}
