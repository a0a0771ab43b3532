/*
 * Mutable holder for remark, status, fee amount, fee reason and customer remark text. Setters
 * store values as given and getters return them, with no checks and no link between fields.
 */
package com.ixvaria.ebangunion.model;

public class AddList {

    private String remark;
    private String status;
    /**
     * Kept as a float, so it starts at 0.0 rather than null and cannot mark an unset amount. A
     * float also carries only about seven significant digits.
     */
    private float feeAccount;
    private String feeReason;
    private String customerRemark;

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getFeeReason() {
        return feeReason;
    }

    public void setFeeReason(String feeReason) {
        this.feeReason = feeReason;
    }

    public float getFeeAccount() {
        return feeAccount;
    }

    public void setFeeAccount(float feeAccount) {
        this.feeAccount = feeAccount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
