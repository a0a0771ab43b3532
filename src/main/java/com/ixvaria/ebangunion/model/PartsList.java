/*
 * Holds a part name, a float reference price and a repair scheme id.
 */
package com.ixvaria.ebangunion.model;

public class PartsList {

    private String parts_name;
    /**
     * A float price starts at 0.0, so an unset price reads the same as a real price of 0.0. A
     * float also keeps only about seven significant digits.
     */
    private float reference_price;
    private String repairSchemeId;

    public String getRepairSchemeId() {
        return repairSchemeId;
    }

    public void setRepairSchemeId(String repairSchemeId) {
        this.repairSchemeId = repairSchemeId;
    }

    public String getParts_name() {
        return parts_name;
    }

    public void setParts_name(String parts_name) {
        this.parts_name = parts_name;
    }

    public float getReference_price() {
        return reference_price;
    }

    public void setReference_price(float reference_price) {
        this.reference_price = reference_price;
    }
}
