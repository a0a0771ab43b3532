/*
 * Pairs an id string with a display name. The id uses the same field name as in MachineCategory
 * and EngineerMaintiancePrice.
 */
package com.ixvaria.ebangunion.model;

public class LargeScaleProduct {
    private String largeScaleProductId;
    /**
     * The name is plain text and is null until set.
     */
    private String largeScaleProductName;

    public String getLargeScaleProductId() {
        return largeScaleProductId;
    }

    public void setLargeScaleProductId(String largeScaleProductId) {
        this.largeScaleProductId = largeScaleProductId;
    }

    public String getLargeScaleProductName() {
        return largeScaleProductName;
    }

    public void setLargeScaleProductName(String largeScaleProductName) {
        this.largeScaleProductName = largeScaleProductName;
    }
}
