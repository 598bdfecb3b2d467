/*
 * Holds a company profile as seventeen separate String fields with plain getters and setters and
 * no checks or derived values. Every field starts as null and stays null until its setter runs.
 * Because the class is Serializable and every field is a String, the whole object can go through
 * Java serialization. No serialVersionUID is declared, so Java computes one from the class
 * members, and adding, removing or renaming a field changes that value.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.io.Serializable;

/**
 * Result of supplierCompany(): the shop's company profile; also returned from the edit screen as an
 * extra.
 */
public class CompanyBean implements Serializable {
    private String companyLogo;
    private String companyName;
    private String companyType;
    private String contactPhone;
    private String wechat;
    private String addrArea;
    private String addrStreet;
    private String addrNo;
    /**
     * No code here builds address from addrArea, addrStreet and addrNo, or splits it back into
     * them. Each setter writes only its own field, so callers must update the parts and the full
     * address together.
     */
    private String address;
    /**
     * Coordinates are kept as text. A caller that needs numbers must parse them, and
     * Double.parseDouble throws on a null or non-numeric value.
     */
    private String latitude;
    private String longitude;
    private String mainMaterial;
    private String furnitureStyle;
    /**
     * industryId and industryName are set separately, and nothing keeps them matching.
     */
    private String industryId;
    private String industryName;
    private String slogan;
    /** Comma-separated image URLs. */
    private String licensePhotos;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAddrArea() {
        return addrArea;
    }

    public void setAddrArea(String addrArea) {
        this.addrArea = addrArea;
    }

    public String getAddrStreet() {
        return addrStreet;
    }

    public void setAddrStreet(String addrStreet) {
        this.addrStreet = addrStreet;
    }

    public String getAddrNo() {
        return addrNo;
    }

    public void setAddrNo(String addrNo) {
        this.addrNo = addrNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMainMaterial() {
        return mainMaterial;
    }

    public void setMainMaterial(String mainMaterial) {
        this.mainMaterial = mainMaterial;
    }

    public String getFurnitureStyle() {
        return furnitureStyle;
    }

    public void setFurnitureStyle(String furnitureStyle) {
        this.furnitureStyle = furnitureStyle;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getLicensePhotos() {
        return licensePhotos;
    }

    /**
     * Stores the joined string as given, without splitting it or checking any URL in it.
     */
    public void setLicensePhotos(String licensePhotos) {
        this.licensePhotos = licensePhotos;
    }
}
