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

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public String getFansRank() {
        return fansRank;
    }

    public void setFansRank(String fansRank) {
        this.fansRank = fansRank;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderRank() {
        return orderRank;
    }

    public void setOrderRank(String orderRank) {
        this.orderRank = orderRank;
    }

    public String getPopularityValue() {
        return popularityValue;
    }

    public void setPopularityValue(String popularityValue) {
        this.popularityValue = popularityValue;
    }

    public String getPopularityRank() {
        return popularityRank;
    }

    public void setPopularityRank(String popularityRank) {
        this.popularityRank = popularityRank;
    }

    public String getReliableValue() {
        return reliableValue;
    }

    public void setReliableValue(String reliableValue) {
        this.reliableValue = reliableValue;
    }

    public String getReliableRank() {
        return reliableRank;
    }

    public void setReliableRank(String reliableRank) {
        this.reliableRank = reliableRank;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
