/*
 * Describes one repair option with two float prices, a repair type name, a scheme id and service
 * content text.
 */
package com.ixvaria.ebangunion.model;

public class NoPartSolution {

    /**
     * The firm price and reference price are independent floats that default to 0.0, and nothing
     * here compares them or derives one from the other.
     */
    private float firm_price;
    private String repair_type_name;
    /**
     * The scheme id is a string here, the same type as repairSchemeId in PartsList and
     * AddPartsList.
     */
    private String repair_scheme_id;
    private String service_content;
    private float reference_price;

    public float getFirm_price() {
        return firm_price;
    }

    public void setFirm_price(float firm_price) {
        this.firm_price = firm_price;
    }

    public String getRepair_type_name() {
        return repair_type_name;
    }

    public void setRepair_type_name(String repair_type_name) {
        this.repair_type_name = repair_type_name;
    }

    public String getRepair_scheme_id() {
        return repair_scheme_id;
    }

    public void setRepair_scheme_id(String repair_scheme_id) {
        this.repair_scheme_id = repair_scheme_id;
    }

    public String getService_content() {
        return service_content;
    }

    public void setService_content(String service_content) {
        this.service_content = service_content;
    }

    public float getReference_price() {
        return reference_price;
    }

    public void setReference_price(float reference_price) {
        this.reference_price = reference_price;
    }
}
