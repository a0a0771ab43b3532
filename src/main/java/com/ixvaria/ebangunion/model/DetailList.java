package com.ixvaria.ebangunion.model;

/**
 * One item of an order's detail list (detailList / quickSubscribeOrderDetail).
 */
public class DetailList {
    private String iteamName;
    private String number;
    private String price;

    public String getIteamName() {
        return iteamName;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }
}
