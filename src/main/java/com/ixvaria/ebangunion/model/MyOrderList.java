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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
