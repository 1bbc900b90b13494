package com.selviro.ai.data.response;

/**
 * An order created for a charge and the data the payment SDK needs to pay it.
 */
public class PayDataInfo {
    private String orderId;
    private PayData payData;

    public String getOrderId() {
        return orderId;
    }

    public PayData getPayData() {
        return payData;
    }
}
