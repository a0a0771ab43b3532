package com.ixvaria.ebangunion.entity;

/**
 * Home-tab figures of the engineer (engineerInfo). All values are text; a missing one may arrive
 * as null or as the string "null".
 */
public class EngineerInfo {
    private String fansAmount;
    private String fansRank;
    private String orderAmount;
    private String orderRank;
    private String popularityValue;
    private String popularityRank;
    private String reliableValue;
    private String reliableRank;
    private String picUrl;

    public String getFansAmount() {
        return fansAmount;
    }

    public String getFansRank() {
        return fansRank;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderRank() {
        return orderRank;
    }

    public String getPopularityValue() {
        return popularityValue;
    }

    public String getPopularityRank() {
        return popularityRank;
    }

    public String getReliableValue() {
        return reliableValue;
    }

    public String getReliableRank() {
        return reliableRank;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
