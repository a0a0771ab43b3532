/*
 * Holds the engineer's card as text fields with getters only: name, engineer number, address,
 * phone, the picture and QR code values, popularity and star level. Even popularity and starLevel
 * are strings, so a screen must parse them before doing any arithmetic.
 */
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

    public String getEgineerNum() {
        return egineerNum;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getStarLevel() {
        return starLevel;
    }
}
