/*
 * Wraps a single scope name string, which is null until set, with a plain getter and setter.
 */
package com.ixvaria.ebangunion.model;

public class BusiniessScope {
    private String business_scope_name;

    public String getBusiness_scope_name() {
        return business_scope_name;
    }

    public void setBusiness_scope_name(String business_scope_name) {
        this.business_scope_name = business_scope_name;
    }
}
