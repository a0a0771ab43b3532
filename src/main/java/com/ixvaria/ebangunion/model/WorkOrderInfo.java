/*
 * Holds the single-value fields of a work order for ProjectInformationActivity: dates, service and
 * manufacturer phones, the customer, product and fault, two contact blocks, the shop, int flags
 * and codes, and the fee and payment figures. The values mix strings, ints and floating-point
 * numbers, so code that combines amounts has to convert between these types. It has only getters,
 * so the screen reads the order but never changes it through this class.
 */
package com.ixvaria.ebangunion.model;

/**
 * Work order shown by ProjectInformationActivity (workOrderInfo). The nested lists of the same
 * reply (detailList, addlist, applicationlist, feeList, ...) are read separately by the screen.
 */
public class WorkOrderInfo {
    private String agreeTime;
    private String createDate;
    private String serviceTelephone;
    private String manufacturerTelephone;
    private String manufacturerId;
    private String customerName;
    private String customerAddress;
    private String customerTel;
    private String customerRemark;
    private String breakdownType;
    private String productBrand;
    private String productType;
    private String productModel;
    private String productTypeId;
    private String machineType;
    private String machineCategory;
    private String faultDescription;
    private String serviceTime;
    /**
     * bdId is text like the other ids here (manufacturerId, productTypeId), so these ids are
     * compared with equals, not ==.
     */
    private String bdId;
    /**
     * contact, telephone and address form one block, and the back fields below repeat the same
     * three parts as a second block.
     */
    private String contact;
    private String telephone;
    private String address;
    private String backContact;
    private String backTelephone;
    private String backAddress;
    private String shopName;
    private String shopAdderss;
    private String shopPhone;
    /**
     * The flags and codes from here to dataFrom are int, so a value that was never set reads as 0,
     * and that cannot be told apart from a real 0.
     */
    private int successAccount;
    private int subscribeType;
    private int serviceType;
    private int warranty;
    private int ifAdd;
    private int ifApplication;
    private int isneed;
    private int addressType;
    private int payType;
    private int payStatus;
    private int uploadFinishedOrder;
    private int dataFrom;
    /**
     * The fees use different types: doorFee and addFee are double, partFee is float, and
     * discountAmount and payTotal are text. For example, 50.0 + 20.0 + 12.5f widens to the double
     * 82.5, while the two strings must be parsed before they can take part in a sum.
     */
    private double doorFee;
    private double addFee;
    private float partFee;
    private String discountAmount;
    private String payTotal;

    public String getAgreeTime() {
        return agreeTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public String getManufacturerTelephone() {
        return manufacturerTelephone;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public String getBreakdownType() {
        return breakdownType;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getMachineType() {
        return machineType;
    }

    public String getMachineCategory() {
        return machineCategory;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getBdId() {
        return bdId;
    }

    public String getContact() {
        return contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getBackContact() {
        return backContact;
    }

    public String getBackTelephone() {
        return backTelephone;
    }

    public String getBackAddress() {
        return backAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAdderss() {
        return shopAdderss;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public int getSuccessAccount() {
        return successAccount;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getWarranty() {
        return warranty;
    }

    public int getIfAdd() {
        return ifAdd;
    }

    public int getIfApplication() {
        return ifApplication;
    }

    public int getIsneed() {
        return isneed;
    }

    public int getAddressType() {
        return addressType;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getUploadFinishedOrder() {
        return uploadFinishedOrder;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public double getDoorFee() {
        return doorFee;
    }

    public double getAddFee() {
        return addFee;
    }

    /**
     * A float keeps about seven significant digits, so a part fee of 12345.67 reads back as
     * 12345.669921875 once widened to double.
     */
    public float getPartFee() {
        return partFee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getPayTotal() {
        return payTotal;
    }
}
