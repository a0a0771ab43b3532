/*
 * Mutable holder for an engineer's verification data: identity and licence numbers, status codes
 * and uploaded picture references. Most pictures are described twice, by a path field and a
 * separate name field. The two are set independently, so callers must keep each pair matching.
 * Code-like values are boxed Integers that stay null until set, which lets a caller tell an
 * unanswered item from a zero answer.
 */
package com.ixvaria.ebangunion.model;

public class EngineerAuthenticationInfo {
    /**
     * Boxed Integer fields such as this one return null when unset, and unboxing that result into
     * an int throws a NullPointerException.
     */
    private Integer educational; // 学历
    private String identityNum; // 身份证号码
    private String wsId; // 工程师编号
    private Integer marry; // 婚姻状况
    private Integer onDuty; // 是否离/退职
    /**
     * The head portrait has only a path field, unlike the other pictures, which also carry a name
     * field below.
     */
    private String headPortraitPath; // 头像
    private String techniquePath; // 技能图
    /**
     * The matching name for this picture is lisencePicName below, spelled that way in its
     * accessors too, so search for both spellings when changing it.
     */
    private String licensePath; // 营业执照照片
    private Integer shopType; // 店铺类型
    /**
     * The licence number is text, so leading zeros and letters are kept as given.
     */
    private String licenseNum; // 执照号码
    /**
     * The front and opposite identity pictures each keep a path here and a name further down.
     * Updating one field leaves its partner unchanged.
     */
    private String frontIdentityPath;// 身份证照片（正面）路径
    private String oppositeIdentityPath;// 身份证照片（反面）路径
    private Integer havePlace;// 是否有店面
   private String placePicPath; // 店面照片路径

    /**
     * These name fields are stored separately from the path fields above, and no method builds one
     * from the other.
     */
    private String frontIdentityPicName;// 身份证照片（正面）名称
    private String oppositeIdentityPicName;// 身份证照片（反面）名称
    private String lisencePicName;//营业执照名称
    private String placePicName;// 店面照片名称
    private String techniquePicName; // 技能图名称

    /**
     * Kept as a boxed Integer like the other numeric fields, so null means it was never set.
     */
    private Integer businessTime;// 营业时间


    public String getHeadPortraitPath() {
        return headPortraitPath;
    }

    public void setHeadPortraitPath(String headPortraitPath) {
        this.headPortraitPath = headPortraitPath;
    }

    public Integer getEducational() {
        return educational;
    }

    public void setEducational(Integer educational) {
        this.educational = educational;
    }

    public Integer getShopType() {
        return shopType;
    }

    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getOppositeIdentityPath() {
        return oppositeIdentityPath;
    }

    public void setOppositeIdentityPath(String oppositeIdentityPath) {
        this.oppositeIdentityPath = oppositeIdentityPath;
    }

    public String getLisencePicName() {
        return lisencePicName;
    }

    public void setLisencePicName(String lisencePicName) {
        this.lisencePicName = lisencePicName;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    public String getFrontIdentityPicName() {
        return frontIdentityPicName;
    }

    public void setFrontIdentityPicName(String frontIdentityPicName) {
        this.frontIdentityPicName = frontIdentityPicName;
    }

    public Integer getOnDuty() {
        return onDuty;
    }

    public void setOnDuty(Integer onDuty) {
        this.onDuty = onDuty;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public String getPlacePicName() {
        return placePicName;
    }

    public void setPlacePicName(String placePicName) {
        this.placePicName = placePicName;
    }

    public Integer getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(Integer businessTime) {
        this.businessTime = businessTime;
    }

    public String getTechniquePicName() {
        return techniquePicName;
    }

    public void setTechniquePicName(String techniquePicName) {
        this.techniquePicName = techniquePicName;
    }

    public String getWsId() {
        return wsId;
    }

    public void setWsId(String wsId) {
        this.wsId = wsId;
    }

    public String getFrontIdentityPath() {
        return frontIdentityPath;
    }

    public void setFrontIdentityPath(String frontIdentityPath) {
        this.frontIdentityPath = frontIdentityPath;
    }

    public Integer getHavePlace() {
        return havePlace;
    }

    public void setHavePlace(Integer havePlace) {
        this.havePlace = havePlace;
    }

    public String getPlacePicPath() {
        return placePicPath;
    }

    public void setPlacePicPath(String placePicPath) {
        this.placePicPath = placePicPath;
    }

    public String getTechniquePath() {
        return techniquePath;
    }

    public void setTechniquePath(String techniquePath) {
        this.techniquePath = techniquePath;
    }

    public String getOppositeIdentityPicName() {
        return oppositeIdentityPicName;
    }

    public void setOppositeIdentityPicName(String oppositeIdentityPicName) {
        this.oppositeIdentityPicName = oppositeIdentityPicName;
    }

    public Integer getMarry() {
        return marry;
    }

    public void setMarry(Integer marry) {
        this.marry = marry;
    }
}
