/*
 * Holds one province of the service-area choice as an id and a name, exposed through getters only.
 */
package com.ixvaria.ebangunion.model;

/**
 * Province of the service-area choice.
 */
public class RegisterProvince {
    private String provinceId;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
