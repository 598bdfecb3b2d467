/*
 * Holds five share strings with plain accessors and no logic; each is null until set, and nothing
 * checks that the URL fields hold valid URLs.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

/**
 * Result of groupshare(): what a group-buying offer is shared with.
 */
public class GroupShareBean {
    /**
     * cardUrl is separate from shareUrl, so the card and the shared link can point at different
     * addresses.
     */
    private String cardUrl;
    private String shareImg;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
