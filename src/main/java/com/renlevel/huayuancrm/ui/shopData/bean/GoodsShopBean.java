/*
 * Represents one product row in the user's product list: id, name, type, photos, price and a
 * main-push flag. price is a double and mainPush an int here, whereas GoodsDetailBean keeps both
 * as text, so values moving between the two need converting.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

/**
 * @Description: 我的商品
 */
public class GoodsShopBean {
    /**
     * editFlag : Y
     * goodsId : 280
     * typeName : ni
     * goodPhoto : group1/M00/00/0A/rBAA5lTGNHaEFpjWAAAAAAAAAAA231.png,group1/M00/00/15/rBAA5VVVe-OEZuTyAAAAAAAAAAA747.jpg,group1/M00/00/15/rBAA5VVVe_CEUPtyAAAAAAAAAAA310.jpg,group1/M00/00/15/rBAA5VVVe_yEMY4yAAAAAAAAAAA626.jpg,group1/M00/00/15/rBAA5VVVfAaEMQoQAAAAAAAAAAA298.jpg,group1/M00/00/15/rBAA5VVVfAyERe-1AAAAAAAAAAA466.jpg,group1/M00/00/15/rBAA5VVVfA2EXuKqAAAAAAAAAAA553.jpg,group1/M00/00/15/rBAA5VVVfBmEInH4AAAAAAAAAAA033.jpg,group1/M00/00/15/rBAA5VVVfB6EBWQPAAAAAAAAAAA366.jpg,group1/M00/00/15/rBAA5VVVfCSERcYDAAAAAAAAAAA663.jpg
     * goodsName : s23
     * price : 5555555
     * mainPush : 0
     */

    private String editFlag;
    private int goodsId;
    private String typeName;
    /**
     * The sample above shows several photo paths joined by commas in one string, so a single image
     * has to be split out of it.
     */
    private String goodPhoto;
    private String goodsName;
    private double price;
    private int mainPush;
    /**
     * editFlag is the only field with a getter and no setter.
     */
    public String getEditFlag() {
        return editFlag;
    }


    public void setGoodPhoto(String goodPhoto) {
        this.goodPhoto = goodPhoto;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMainPush(int mainPush) {
        this.mainPush = mainPush;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getGoodPhoto() {
        return goodPhoto;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getMainPush() {
        return mainPush;
    }

    public double getPrice() {
        return price;
    }

    public String getTypeName() {
        return typeName;
    }
}
