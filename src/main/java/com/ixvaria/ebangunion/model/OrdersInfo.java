package com.ixvaria.ebangunion.model;

/**
 * One work order of the work-order tab (ordersSimpleInfo).
 */
public class OrdersInfo {
    private String orderId;
    private String customerName;
    private String productType;
    /**
     * Order state; an int, as MyOrderList reads it from the same endpoint.
     */
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductType() {
        return productType;
    }
}
