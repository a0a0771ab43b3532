/*
 * Holds the engineer's bound bank account as text: the region (province id and name, city name),
 * the bank name and brand, the account holder, the account number and a phone. It has only
 * getters, so screens can read these values but cannot change them through this class.
 */
package com.ixvaria.ebangunion.model;

/**
 * Bound bank account of the engineer (engineerAccountInfo).
 */
public class EngineerAccountInfo {
    private String provinceId;
    private String provinceName;
    private String cityName;
    private String bankName;
    private String bankBrand;
    private String accountName;
    private String bankAccount;
    private String telephone;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankBrand() {
        return bankBrand;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getTelephone() {
        return telephone;
    }
}
