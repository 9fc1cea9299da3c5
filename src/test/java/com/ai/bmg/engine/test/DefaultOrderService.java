/*
 * Plain implementation whose outputs, default:id and query:id, let tests tell the default path
 * apart from extension paths.
 */
package com.ai.bmg.engine.test;

/**
 * 平台自身的服务，也是扩展点的默认实现。订单号 BAD 时抛出异常。
 */
public class DefaultOrderService implements OrderService {

    public String createOrder(String orderId) {
        if ("BAD".equals(orderId)) {
            throw new IllegalArgumentException(orderId);
        }
        return "default:" + orderId;
    }

    public String queryOrder(String orderId) {
        return "query:" + orderId;
    }
}
