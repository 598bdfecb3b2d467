/*
 * A goods card with a price, an id, a name and a photo, all kept as text; it is Serializable and
 * offers both a no-arg constructor and a full one.
 */
package com.renlevel.huayuancrm.ui.news.evnet;

import java.io.Serializable;

/**
 * A goods card sent in chat; travels as JSON in the IM message.
 */
public class ShopChatBean implements Serializable {
    private String price;
    private String goodsId;
    private String name;
    private String photo;

    /**
     * Leaves every field null, for code that creates the object first and fills it through
     * setters.
     */
    public ShopChatBean() {
    }

    /**
     * Sets all four fields in the order price, goodsId, name, photo; swapping two String arguments
     * still compiles.
     */
    public ShopChatBean(String price, String goodsId, String name, String photo) {
        this.price = price;
        this.goodsId = goodsId;
        this.name = name;
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
