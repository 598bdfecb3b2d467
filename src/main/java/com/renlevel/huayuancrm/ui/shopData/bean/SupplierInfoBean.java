/*
 * Plain data holder for the user's own shop and business card: contact fields for company and
 * card, completeness figures, card counters, a style number, and several URLs and paths. It is
 * Serializable and every field is a primitive or a String, so the whole object can be written with
 * Java serialization, for example as an Intent extra. No serialVersionUID is declared, so the
 * default one comes from the class shape, and adding or removing a field makes data written with
 * the old shape unreadable. Accessors only store and return values.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.io.Serializable;

/**
 * Result of supplierInfo(): the user's own shop and business card.
 */
public class SupplierInfoBean implements Serializable {
    /**
     * status and licenseType are 0 when absent, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int status;
    private int licenseType;
    private String companyName;
    private String cardName;
    private String email;
    private String logo;
    private String phone;
    private String position;
    /** Card completeness in percent. */
    private int perfectRate;
    /** Share of peers beaten, as a fraction (0.85 = 85 %). */
    private double perfectRateRank;
    /**
     * These are two separate counters; nothing here keeps cardNumUnused at or below cardNumTotal.
     */
    private int cardNumTotal;
    private int cardNumUnused;
    /**
     * A bare int that defaults to 0; this class gives its values no meaning.
     */
    private int style;
    /**
     * wechatImgUrl, path, cardUrl and wechatId are plain Strings, null when absent, and nothing
     * here checks their form.
     */
    private String wechatImgUrl;
    private String path;
    private String cardUrl;
    private String wechatId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPerfectRate() {
        return perfectRate;
    }

    public void setPerfectRate(int perfectRate) {
        this.perfectRate = perfectRate;
    }

    public double getPerfectRateRank() {
        return perfectRateRank;
    }

    public void setPerfectRateRank(double perfectRateRank) {
        this.perfectRateRank = perfectRateRank;
    }

    public int getCardNumTotal() {
        return cardNumTotal;
    }

    public void setCardNumTotal(int cardNumTotal) {
        this.cardNumTotal = cardNumTotal;
    }

    public int getCardNumUnused() {
        return cardNumUnused;
    }

    public void setCardNumUnused(int cardNumUnused) {
        this.cardNumUnused = cardNumUnused;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getWechatImgUrl() {
        return wechatImgUrl;
    }

    public void setWechatImgUrl(String wechatImgUrl) {
        this.wechatImgUrl = wechatImgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
}
