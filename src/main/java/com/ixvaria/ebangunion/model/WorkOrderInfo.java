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
    private String bdId;
    private String contact;
    private String telephone;
    private String address;
    private String backContact;
    private String backTelephone;
    private String backAddress;
    private String shopName;
    private String shopAdderss;
    private String shopPhone;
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
    private double doorFee;
    private double addFee;
    private float partFee;
    private String discountAmount;
    private String payTotal;

    public String getAgreeTime() {
        return agreeTime;
    }

    public void setAgreeTime(String agreeTime) {
        this.agreeTime = agreeTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public String getManufacturerTelephone() {
        return manufacturerTelephone;
    }

    public void setManufacturerTelephone(String manufacturerTelephone) {
        this.manufacturerTelephone = manufacturerTelephone;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getBreakdownType() {
        return breakdownType;
    }

    public void setBreakdownType(String breakdownType) {
        this.breakdownType = breakdownType;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getMachineCategory() {
        return machineCategory;
    }

    public void setMachineCategory(String machineCategory) {
        this.machineCategory = machineCategory;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getBdId() {
        return bdId;
    }

    public void setBdId(String bdId) {
        this.bdId = bdId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBackContact() {
        return backContact;
    }

    public void setBackContact(String backContact) {
        this.backContact = backContact;
    }

    public String getBackTelephone() {
        return backTelephone;
    }

    public void setBackTelephone(String backTelephone) {
        this.backTelephone = backTelephone;
    }

    public String getBackAddress() {
        return backAddress;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAdderss() {
        return shopAdderss;
    }

    public void setShopAdderss(String shopAdderss) {
        this.shopAdderss = shopAdderss;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public int getSuccessAccount() {
        return successAccount;
    }

    public void setSuccessAccount(int successAccount) {
        this.successAccount = successAccount;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getWarranty() {
        return warranty;
    }

    public void setWarranty(int warranty) {
        this.warranty = warranty;
    }

    public int getIfAdd() {
        return ifAdd;
    }

    public void setIfAdd(int ifAdd) {
        this.ifAdd = ifAdd;
    }

    public int getIfApplication() {
        return ifApplication;
    }

    public void setIfApplication(int ifApplication) {
        this.ifApplication = ifApplication;
    }

    public int getIsneed() {
        return isneed;
    }

    public void setIsneed(int isneed) {
        this.isneed = isneed;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getUploadFinishedOrder() {
        return uploadFinishedOrder;
    }

    public void setUploadFinishedOrder(int uploadFinishedOrder) {
        this.uploadFinishedOrder = uploadFinishedOrder;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public double getDoorFee() {
        return doorFee;
    }

    public void setDoorFee(double doorFee) {
        this.doorFee = doorFee;
    }

    public double getAddFee() {
        return addFee;
    }

    public void setAddFee(double addFee) {
        this.addFee = addFee;
    }

    public float getPartFee() {
        return partFee;
    }

    public void setPartFee(float partFee) {
        this.partFee = partFee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }
}
