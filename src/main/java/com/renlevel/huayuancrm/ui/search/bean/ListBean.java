/*
 * One list entry with goods, company and display fields. Private fields go through getters and
 * setters, while the public fields are read and written directly; event and eventId have getters
 * but no setters.
 */
package com.renlevel.huayuancrm.ui.search.bean;

import java.util.List;

/**
 * One goods entry of the goods lists; in showroomList() one company. An entry built on the client
 * may instead carry the vertical home banners in bannerList.
 */
public class ListBean {
    private String goodsId;
    private String goodsName;
    private String companyId;
    private String companyName;
    private String companyLogo;
    /**
     * A float that defaults to 0.0 when never set.
     */
    private float companyLevel;
    /**
     * The int flags hasZkgx and licensePhotosFlag default to 0 when never set, so a missing value
     * reads as 0.
     */
    private int hasZkgx;
    private int licensePhotosFlag;
    private String photo;
    /**
     * Price kept as text, so it may hold a non-numeric value; it is never parsed here.
     */
    private String price;
    /**
     * Kept as text rather than a number; no parsing happens here.
     */
    private String popularityNum;
    /** Label image URLs. */
    private List<String> newLabels;
    /** Label image URLs. */
    private List<String> labels;
    /**
     * Public and null until set; its entries are CompanyHonor objects.
     */
    public List<CompanyHonor> companyHonorList;
    /**
     * The same class nested in itself, so a banner entry is a full ListBean; it stays null unless
     * set.
     */
    public List<ListBean> bannerList;
    /**
     * Public and null until set; only written directly.
     */
    public String source;
    /**
     * Public with only a getter, so it is written directly; defaults to 0.
     */
    public int event;
    /**
     * Also public with only a getter; null until set.
     */
    public String eventId;
    public String memo;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public float getCompanyLevel() {
        return companyLevel;
    }

    public void setCompanyLevel(float companyLevel) {
        this.companyLevel = companyLevel;
    }

    public int getHasZkgx() {
        return hasZkgx;
    }

    public void setHasZkgx(int hasZkgx) {
        this.hasZkgx = hasZkgx;
    }

    public int getLicensePhotosFlag() {
        return licensePhotosFlag;
    }

    public void setLicensePhotosFlag(int licensePhotosFlag) {
        this.licensePhotosFlag = licensePhotosFlag;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPopularityNum() {
        return popularityNum;
    }

    public void setPopularityNum(String popularityNum) {
        this.popularityNum = popularityNum;
    }

    public List<String> getNewLabels() {
        return newLabels;
    }

    public void setNewLabels(List<String> newLabels) {
        this.newLabels = newLabels;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getEvent() {
        return event;
    }

    public String getEventId() {
        return eventId;
    }
}
