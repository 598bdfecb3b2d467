/*
 * Holds what liveShare() returns for sharing a room or video: five strings, each with a plain
 * getter and setter. Missing keys stay null. Unlike the other live beans, it does not implement
 * Serializable.
 */
package com.renlevel.huayuancrm.ui.live.bean;

/**
 * Result of liveShare(): what a live room or video is shared with.
 */
public class ShareBean {
    private String cardUrl;
    private String path;
    private String photo;
    private String title;
    private String wechatId;

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
}
