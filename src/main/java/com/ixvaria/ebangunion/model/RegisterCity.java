/*
 * Holds one city of the service-area choice as an id and a name, with getters only.
 */
package com.ixvaria.ebangunion.model;

/**
 * City of the service-area choice.
 */
public class RegisterCity {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
