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

    public String getAmountMoneyOrder() {
        return amountMoneyOrder;
    }

    public String getShopToFansCount() {
        return shopToFansCount;
    }

    public String getAmountMoneyShopToFans() {
        return amountMoneyShopToFans;
    }

    public String getMercenaryCount() {
        return mercenaryCount;
    }

    public String getAmountMoneyMercenary() {
        return amountMoneyMercenary;
    }

    public String getBail() {
        return bail;
    }

    public double getBalance() {
        return balance;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankBrand() {
        return bankBrand;
    }

    public String getBankName() {
        return bankName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }
}
