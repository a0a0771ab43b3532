/*
 * Holds one category record: its own id and name, plus two other id strings whose field names also
 * appear in EngineerMaintiancePrice.
 */
package com.ixvaria.ebangunion.model;

public class MachineCategory {
    /**
     * These ids are stored as given, with no check that they exist or agree with each other. A
     * caller must set all three together to keep the record consistent.
     */
    private String largeScaleProductId;
    private String productTypeId;
    private String machineCategoryId;
    private String categoryName;

    public String getLargeScaleProductId() {
        return largeScaleProductId;
    }

    public void setLargeScaleProductId(String largeScaleProductId) {
        this.largeScaleProductId = largeScaleProductId;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getMachineCategoryId() {
        return machineCategoryId;
    }

    public void setMachineCategoryId(String machineCategoryId) {
        this.machineCategoryId = machineCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
