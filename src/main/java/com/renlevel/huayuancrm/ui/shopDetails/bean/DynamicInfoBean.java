/*
 * Holds one dynamic together with its author's company details as plain fields behind getters and
 * setters, with no logic of its own. type decides how the dynamic is shown. For an article,
 * details and the photos cover are the parts that matter. thumbsFlag and doThumbsNum together
 * describe the like state.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

/**
 * Result of dynamicInfo(): one dynamic with its author. type 1 is an article (details holds its
 * HTML).
 */
public class DynamicInfoBean {
    private String title;
    private String details;
    /** Comma-separated image URLs; the cover for an article. */
    private String photos;
    /**
     * Only the value 1 is named by this class; no other value is checked or mapped here.
     */
    private int type;
    private long time;
    /** 1 when the user has liked it. */
    private int thumbsFlag;
    /**
     * Like count, kept apart from thumbsFlag. Setting one does not change the other, so a caller
     * that toggles a like updates both.
     */
    private int doThumbsNum;
    private String companyName;
    private String companyLogo;
    /**
     * A float, so a level can hold fractions and not only whole steps.
     */
    private float companyLevel;
    private int hasZkgx;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getThumbsFlag() {
        return thumbsFlag;
    }

    public void setThumbsFlag(int thumbsFlag) {
        this.thumbsFlag = thumbsFlag;
    }

    public int getDoThumbsNum() {
        return doThumbsNum;
    }

    public void setDoThumbsNum(int doThumbsNum) {
        this.doThumbsNum = doThumbsNum;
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
}
