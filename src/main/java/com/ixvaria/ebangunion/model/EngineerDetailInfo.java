package com.ixvaria.ebangunion.model;

/**
 * Card of the engineer (engineerDetailInfo): name, number, contact, head picture, QR code and
 * ratings.
 */
public class EngineerDetailInfo {
    private String name;
    private String egineerNum;
    private String address;
    private String phoneNum;
    private String picUrl;
    private String qrCode;
    private String popularity;
    private String starLevel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEgineerNum() {
        return egineerNum;
    }

    public void setEgineerNum(String egineerNum) {
        this.egineerNum = egineerNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }
}
