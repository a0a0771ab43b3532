/*
 * Holds the single-value fields of a finished or closed order for display: customer and product,
 * service and fault, dates, and payment. Most values are strings that are read as they are, three
 * codes are int, and payment has both payTotal and totalFee. It has only getters, so screens
 * cannot change the order through this class.
 */
package com.ixvaria.ebangunion.model;

/**
 * Detail of a finished or closed order (myOrderDetailInfo). The nested lists of the same reply
 * (changePart, equipmentTakeback, detailList) are read separately by the screen.
 */
public class MyOrderDetailInfo {
    /**
     * Dates and times here (createDate, serviceTime, finishDate, agreeTime, dealDate) are plain
     * text, so any formatting or comparison must parse them first.
     */
    private String createDate;
    private String customerName;
    private String customerAddress;
    private String customerTel;
    private String productType;
    private String productBrand;
    private String machineCategory;
    private String machineType;
    private String serviceType;
    private String serviceTime;
    private String breakdownType;
    private String faultDescription;
    private String solution;
    private String finishDate;
    private String remarks;
    private String agreeTime;
    private String reason;
    private String dealDate;
    /**
     * These codes are int, so a code that was never set reads as 0, the Java default, where an
     * unset string field reads as null; a real 0 cannot be told apart from a missing value.
     */
    private int subscribeType;
    private int warranty;
    private int payStatus;
    /**
     * Text holding an int: 0 WeChat, 1 Alipay, 2 offline cash; null when not paid.
     */
    private String payType;
    /**
     * null when nothing was paid; totalFee is shown instead.
     */
    private String payTotal;
    /**
     * Both totals are text, so turning them into numbers needs a parse that can fail on an empty
     * or non-numeric value.
     */
    private String totalFee;

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public String getMachineCategory() {
        return machineCategory;
    }

    public String getMachineType() {
        return machineType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getBreakdownType() {
        return breakdownType;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public String getSolution() {
        return solution;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAgreeTime() {
        return agreeTime;
    }

    public String getReason() {
        return reason;
    }

    public String getDealDate() {
        return dealDate;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public int getWarranty() {
        return warranty;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public String getTotalFee() {
        return totalFee;
    }
}
