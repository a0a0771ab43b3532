package com.ixvaria.ebangunion.model;

/**
 * One order of the order list (ordersSimpleInfo, paged).
 */
public class MyOrderList {
    private String orderId;
    private int status;
    private String productType;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getProductType() {
        return productType;
    }
}
