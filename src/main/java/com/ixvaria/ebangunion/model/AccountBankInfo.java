/*
 * Holds a bank id string paired with a bank name. Both start as null, and the accessors store and
 * return them unchanged.
 */
package com.ixvaria.ebangunion.model;

public class AccountBankInfo {

    private String bn_id;
    private String bank_name;

    public String getBn_id() {
        return bn_id;
    }

    public void setBn_id(String bn_id) {
        this.bn_id = bn_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
