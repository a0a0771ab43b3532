package com.ixvaria.ebangunion.model;

/**
 * One business scope of the engineer: a large-scale product and a product type, each an id and a
 * name. Sent to the server as JSON ("businessScopes") and passed between screens as JSON.
 */
public class BusinessScopes {
    private String largeScaleProductId;
    private String largeScaleProductName;
    private String productTypeId;
    private String productTypeName;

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

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }
}
