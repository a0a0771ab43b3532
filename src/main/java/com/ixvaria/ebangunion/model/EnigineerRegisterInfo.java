/*
 * Mutable holder for an engineer's registration details: shop location, contact name and numbers,
 * door-to-door terms, service time, and two lists of service areas and business scopes. Accessors
 * store and return values as given, with no checks and no link between fields.
 */
package com.ixvaria.ebangunion.model;

import java.util.LinkedList;

public class EnigineerRegisterInfo {
    /**
     * Province and city each keep a name and an id, set through separate setters, so a caller must
     * update both to keep them matching. The area has a name only.
     */
    private String shopProvince;
    private String shopProvinceId;
    private String shopCity;
    private String shopCityId;
    private String shopArea;
    private String shopAddress;
    private String nickname;
    private String qqNumber;
    /**
     * The door-to-door choice is an int and the fee a float, both 0 by default, and nothing here
     * ties the fee to the choice.
     */
    private int agreeDoorToDoor;
    private float doorFee;
    private String serviceTime;
    /**
     * Both lists start as null, so callers must set them before iterating.
     */
    private LinkedList<ServiceArea> serviceArea;
    private LinkedList<BusinessScopes> businessScopes;
    private String contact;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getShopProvinceId() {
        return shopProvinceId;
    }

    public void setShopProvinceId(String shopProvinceId) {
        this.shopProvinceId = shopProvinceId;
    }

    public String getShopProvince() {
        return shopProvince;
    }

    public void setShopProvince(String shopProvince) {
        this.shopProvince = shopProvince;
    }

    public String getShopCityId() {
        return shopCityId;
    }

    public void setShopCityId(String shopCityId) {
        this.shopCityId = shopCityId;
    }

    public String getShopCity() {
        return shopCity;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public int getAgreeDoorToDoor() {
        return agreeDoorToDoor;
    }

    public void setAgreeDoorToDoor(int agreeDoorToDoor) {
        this.agreeDoorToDoor = agreeDoorToDoor;
    }

    public float getDoorFee() {
        return doorFee;
    }

    public void setDoorFee(float doorFee) {
        this.doorFee = doorFee;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this object.
     */
    public LinkedList<ServiceArea> getServiceArea() {
        return serviceArea;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list show up
     * here.
     */
    public void setServiceArea(LinkedList<ServiceArea> serviceArea) {
        this.serviceArea = serviceArea;
    }

    public LinkedList<BusinessScopes> getBusinessScopes() {
        return businessScopes;
    }

    public void setBusinessScopes(LinkedList<BusinessScopes> businessScopes) {
        this.businessScopes = businessScopes;
    }
}
