/*
 * Holds one quoted repair as three strings: the repair type, its price and a content text. The
 * price must be parsed before any sum.
 */
package com.ixvaria.ebangunion.model;

/**
 * One quoted repair price (priceList).
 */
public class PriceList {
    private String repair_type;
    private String repair_price;
    private String content;

    public String getRepair_type() {
        return repair_type;
    }

    public String getRepair_price() {
        return repair_price;
    }

    public String getContent() {
        return content;
    }
}
