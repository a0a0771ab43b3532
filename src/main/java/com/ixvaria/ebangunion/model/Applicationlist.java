/*
 * Holds one part application read from an order reply: the part's name, count, price text, status
 * and remark. It has only getters, so callers can read the values but not change them.
 */
package com.ixvaria.ebangunion.model;

/**
 * One part application of an order (applicationlist).
 */
public class Applicationlist {
    private String partName;
    private int partNumber;
    private String partPrice;
    private String status;
    private String remark;

    public String getPartName() {
        return partName;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getPartPrice() {
        return partPrice;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
