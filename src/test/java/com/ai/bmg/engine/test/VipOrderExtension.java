/*
 * Class chosen by the decision table for order id VIP, marking its result with vip:.
 */
package com.ai.bmg.engine.test;

public class VipOrderExtension extends DefaultOrderService {

    public String createOrder(String orderId) {
        return "vip:" + orderId;
    }
}
