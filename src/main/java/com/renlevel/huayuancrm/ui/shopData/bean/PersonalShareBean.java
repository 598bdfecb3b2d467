/*
 * Holds the data for sharing a personal card, with the four values described below, each behind a
 * plain getter and setter that store and return values unchecked.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

public class PersonalShareBean {
    /**
     * cardUrl : 分享个人信息地址
     * path : 小程序路径
     * wechatId : 微信小程序id
     * wechatImgUrl : 微信小程序码图片
     */
    private String cardUrl;
    private String path;
    private String wechatId;
    private String wechatImgUrl;

    /**
     * Explicit empty constructor; all four fields start as null.
     */
    public PersonalShareBean() {
    }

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

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getWechatImgUrl() {
        return wechatImgUrl;
    }

    public void setWechatImgUrl(String wechatImgUrl) {
        this.wechatImgUrl = wechatImgUrl;
    }
}
