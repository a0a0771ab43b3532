package com.ixvaria.ebangunion.model;

/**
 * Province of the bank-account region list, beside CityInfo.
 */
public class ProvinceInfo {
    private String bp_id;
    private String name;

    public String getBp_id() {
        return bp_id;
    }

    public void setBp_id(String bp_id) {
        this.bp_id = bp_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
