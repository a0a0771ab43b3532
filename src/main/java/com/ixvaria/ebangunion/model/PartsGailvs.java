/*
 * Holds an amount, a gailv value and a solution name, all as strings with no parsing or format
 * check.
 */
package com.ixvaria.ebangunion.model;

public class PartsGailvs {
    /**
     * The amount is text, so any sum over several entries needs each value parsed first, and a
     * non-numeric entry makes that parse fail.
     */
    private String dealMoney;
    private String gailv;
    private String solutionName;

    public String getDealMoney() {
        return dealMoney;
    }

    public void setDealMoney(String dealMoney) {
        this.dealMoney = dealMoney;
    }

    public String getGailv() {
        return gailv;
    }

    public void setGailv(String gailv) {
        this.gailv = gailv;
    }

    public String getSolutionName() {
        return solutionName;
    }

    public void setSolutionName(String solutionName) {
        this.solutionName = solutionName;
    }
}
