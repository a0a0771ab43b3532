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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
