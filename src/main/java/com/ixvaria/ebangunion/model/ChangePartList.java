/*
 * Holds a part model, an amount and a remark, all as strings, so no numeric format is enforced
 * here.
 */
package com.ixvaria.ebangunion.model;

public class ChangePartList {
    private String part_model;
    /**
     * Any arithmetic on this amount needs a parse first, which fails on blank or non-numeric text.
     */
    private String deal_money;
    private String deal_remark;

    public String getDeal_money() {
        return deal_money;
    }

    public void setDeal_money(String deal_money) {
        this.deal_money = deal_money;
    }

    public String getDeal_remark() {
        return deal_remark;
    }

    public void setDeal_remark(String deal_remark) {
        this.deal_remark = deal_remark;
    }

    public String getPart_model() {
        return part_model;
    }

    public void setPart_model(String part_model) {
        this.part_model = part_model;
    }
}
