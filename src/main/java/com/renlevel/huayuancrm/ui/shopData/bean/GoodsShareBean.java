/*
 * Carries what is needed to share one product: a path, a card URL and a wechatId; path can be read
 * but has no setter.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

public class GoodsShareBean {

    /**
     * path :
     */
    private String path;

    private String cardUrl;

    /**
     * wechatId : 840
     */

    private String wechatId;

    public String getPath() {
        return path;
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
