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

    public String getName() {
        return name;
    }
}
