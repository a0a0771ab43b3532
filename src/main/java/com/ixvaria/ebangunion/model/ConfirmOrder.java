/*
 * Mutable holder for an order being confirmed: customer contact details, product and fault
 * descriptions, timing, service type and price, and fee totals. Each field is set and read only
 * through its own accessor, and no method derives one field from another. Whoever fills the object
 * must therefore keep the totals, the coupon and the payment consistent. Field types are mixed:
 * text, primitives that default to 0, and a boxed Integer that stays null until set.
 */
package com.ixvaria.ebangunion.model;

public class ConfirmOrder {

    private String customerName;
    private String productBrand;
    private String productType;
    private String productModel;
    private String breakdownInfo;
    private String customerTel;
    private String customerAddress;
    private String serviceTime;
    /**
     * Subscribe time and service time are separate strings with no format check. The int
     * subscribeType further down is also kept apart from both.
     */
    private String subscribeTime;
    private String serviceType;
    /**
     * The service price is text while totalFee and payTotal are floats, so comparing or summing
     * them needs a parse first.
     */
    private String servicePrice;
    /**
     * This is a boxed Integer, null until set. Assigning getSuccessAccount() to an int while it is
     * null throws a NullPointerException.
     */
    private Integer successAccount;

    public Integer getSuccessAccount() {
        return successAccount;
    }

    public void setSuccessAccount(Integer successAccount) {
        this.successAccount = successAccount;
    }

    /**
     * Primitive counters and amounts start at 0, so a caller cannot tell an unset fee from a real
     * fee of 0.0.
     */
    private int sameSolutionCount;
    /**
     * Both totals are floats, precise to about seven significant digits, so a value like 0.1 is
     * held only approximately.
     */
    private float totalFee;
    private float payTotal;
    /**
     * The coupon amount is stored as text, independent of totalFee and payTotal, and nothing here
     * subtracts it.
     */
    private String couponAmont;
    private int subscribeType;
    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    /**
     * Declared after its accessors, which Java allows because field order in a class body does not
     * affect access from methods.
     */
    private String customerRemark;  //备注

    /**
     * Stored as an int, so it reads 0 when never set.
     */
    private int warranty;//保修时间
    private String faultDescription;  //客户描述的故障
    private String machineCategory;
    private String machineType;

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getWarranty() {
        return warranty;
    }

    public void setWarranty(int warranty) {
        this.warranty = warranty;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getMachineCategory() {
        return machineCategory;
    }

    public void setMachineCategory(String machineCategory) {
        this.machineCategory = machineCategory;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getCouponAmont() {
        return couponAmont;
    }

    public void setCouponAmont(String couponAmont) {
        this.couponAmont = couponAmont;
    }

    public float getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(float payTotal) {
        this.payTotal = payTotal;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public int getSameSolutionCount() {
        return sameSolutionCount;
    }

    public void setSameSolutionCount(int sameSolutionCount) {
        this.sameSolutionCount = sameSolutionCount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getBreakdownInfo() {
        return breakdownInfo;
    }

    public void setBreakdownInfo(String breakdownInfo) {
        this.breakdownInfo = breakdownInfo;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }
}
