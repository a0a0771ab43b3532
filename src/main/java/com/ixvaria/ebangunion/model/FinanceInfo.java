package com.ixvaria.ebangunion.model;

/**
 * Finance tab (financeInfo). Counts and amounts are text and are checked as numbers by the
 * screen; balance is a number, because it is passed on as a double extra.
 */
public class FinanceInfo {
    private String ordersCount;
    private String amountMoneyOrder;
    private String shopToFansCount;
    private String amountMoneyShopToFans;
    private String mercenaryCount;
    private String amountMoneyMercenary;
    private String bail;
    private double balance;
    /**
     * "" when no bank account is bound; the screen calls equals on it, so it must not be null.
     */
    private String accountName;
    private String bankAccount;
    private String bankBrand;
    private String bankName;
    private String provinceName;
    private String cityName;

    public String getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(String ordersCount) {
        this.ordersCount = ordersCount;
    }

    public String getAmountMoneyOrder() {
        return amountMoneyOrder;
    }

    public void setAmountMoneyOrder(String amountMoneyOrder) {
        this.amountMoneyOrder = amountMoneyOrder;
    }

    public String getShopToFansCount() {
        return shopToFansCount;
    }

    public void setShopToFansCount(String shopToFansCount) {
        this.shopToFansCount = shopToFansCount;
    }

    public String getAmountMoneyShopToFans() {
        return amountMoneyShopToFans;
    }

    public void setAmountMoneyShopToFans(String amountMoneyShopToFans) {
        this.amountMoneyShopToFans = amountMoneyShopToFans;
    }

    public String getMercenaryCount() {
        return mercenaryCount;
    }

    public void setMercenaryCount(String mercenaryCount) {
        this.mercenaryCount = mercenaryCount;
    }

    public String getAmountMoneyMercenary() {
        return amountMoneyMercenary;
    }

    public void setAmountMoneyMercenary(String amountMoneyMercenary) {
        this.amountMoneyMercenary = amountMoneyMercenary;
    }

    public String getBail() {
        return bail;
    }

    public void setBail(String bail) {
        this.bail = bail;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankBrand() {
        return bankBrand;
    }

    public void setBankBrand(String bankBrand) {
        this.bankBrand = bankBrand;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
