/*
 * Pairs a city name with an id string. Both start as null and are stored and returned as given.
 */
package com.ixvaria.ebangunion.model;

public class CityInfo {

    private String city_name;
    private String bc_id;

    public String getBc_id() {
        return bc_id;
    }

    public void setBc_id(String bc_id) {
        this.bc_id = bc_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
