/*
 * A result type holding one order id string, with its field tagged by @Name with the key order_id.
 * self() returns this instance through asSelf(), and setOrderId returns this so setter calls can
 * be chained.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public class OrderIdResult extends BaseResult {
    @Name(name = "order_id")
    private String orderId;

    @Override
    protected BaseResult self() {
        return asSelf();
    }

    public OrderIdResult setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    protected OrderIdResult asSelf() {
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "OrderIdResult{" +
                "orderId='" + orderId + '\'' +
                '}';
    }
}
