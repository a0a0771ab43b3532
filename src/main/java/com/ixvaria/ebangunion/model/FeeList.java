package com.ixvaria.ebangunion.model;

/**
 * One fee of an order (feeList). feeAccount is null when the fee is absent.
 */
public class FeeList {
    private String feeType;
    private Float feeAccount;

    public String getFeeType() {
        return feeType;
    }

    public Float getFeeAccount() {
        return feeAccount;
    }
}
