package com.lordara.connect.pojo.cloud;

/**
 * Answer of a new payment order.
 */
public class PayAddInfo {

    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

}
