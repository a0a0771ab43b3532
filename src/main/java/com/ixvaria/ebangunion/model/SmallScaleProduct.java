package com.ixvaria.ebangunion.model;

/**
 * Product type under a large-scale product. An empty productTypeId marks the "全选" row.
 */
public class SmallScaleProduct {
    private String productTypeId;
    private String productTypeName;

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
