/*
 * Holds a lead's sharing details: image, title, subtitle, URL and the hasWxcode flag. Getters and
 * setters do no checks, so each string is null until it is set.
 */
package com.renlevel.huayuancrm.ui.home.headlines.bean;

public class LeadDetailShareBean {

    /**
     * Defaults to false until it is set; the getter follows the boolean is-prefix pattern.
     */
    private boolean hasWxcode;
    private String shareImg;
    private String shareSubTitle;
    private String shareTitle;
    private String shareUrl;

    public boolean isHasWxcode() {
        return hasWxcode;
    }

    public void setHasWxcode(boolean hasWxcode) {
        this.hasWxcode = hasWxcode;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
