/*
 * Holds four strings with plain accessors. Any key missing from the reply stays null.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

/**
 * Result of cardAdd(): the web page shared to invite a colleague.
 */
public class CardAddBean {
    /**
     * Image that goes with the shared link.
     */
    private String shareImg;
    private String memo;
    private String title;
    /**
     * Address of the page being shared.
     */
    private String url;

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
