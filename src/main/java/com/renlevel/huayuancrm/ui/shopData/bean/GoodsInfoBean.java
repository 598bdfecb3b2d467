/*
 * Holds one product's editable data with its specs and detail images, and can be written through
 * Java serialization. Each private field starts non-null: empty strings, zero and empty lists, so
 * getters give no null until a setter passes one in. The public fields count, the two price units
 * and the platform type are not initialised, so they start as null or zero.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息
 */
public class GoodsInfoBean implements Serializable {

    private int goodsDetailsEditFlag = 0;
    private String goodsDetailsMemo = "";
    private int goodsId = 0;
    private String goodsName = "";
    private String goodsPhotos = "";
    private String goodstypeId = "";
    private String goodstypeName = "";
    private int ispayment = 0;
    /**
     * Starts as an empty ArrayList; the setter swaps in the caller's list as given, including
     * null.
     */
    private List<GoodSpecModelListBean> goodSpecModelList = new ArrayList<>();
    private List<String> goodsDetailsImgs = new ArrayList<>();

    /**
     * Public and unset, so it starts at 0.
     */
    public int count;


    public String retailPrice; //零售单位
    public String wholesalePrice; //批发单位

    public String platformTypeName; //平台类型对应的名称（沙发 床 床垫 ...）
    public String platformTypeId; //平台类型（沙发 床 床垫 ...）

    public int getGoodsDetailsEditFlag() {
        return goodsDetailsEditFlag;
    }

    public void setGoodsDetailsEditFlag(int goodsDetailsEditFlag) {
        this.goodsDetailsEditFlag = goodsDetailsEditFlag;
    }

    public String getGoodsDetailsMemo() {
        return goodsDetailsMemo;
    }

    public void setGoodsDetailsMemo(String goodsDetailsMemo) {
        this.goodsDetailsMemo = goodsDetailsMemo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPhotos() {
        return goodsPhotos;
    }

    public void setGoodsPhotos(String goodsPhotos) {
        this.goodsPhotos = goodsPhotos;
    }

    public String getGoodstypeId() {
        return goodstypeId;
    }

    public void setGoodstypeId(String goodstypeId) {
        this.goodstypeId = goodstypeId;
    }

    public String getGoodstypeName() {
        return goodstypeName;
    }

    public void setGoodstypeName(String goodstypeName) {
        this.goodstypeName = goodstypeName;
    }

    public int getIspayment() {
        return ispayment;
    }

    public void setIspayment(int ispayment) {
        this.ispayment = ispayment;
    }

    public List<GoodSpecModelListBean> getGoodSpecModelList() {
        return goodSpecModelList;
    }

    public void setGoodSpecModelList(List<GoodSpecModelListBean> goodSpecModelList) {
        this.goodSpecModelList = goodSpecModelList;
    }

    public List<String> getGoodsDetailsImgs() {
        return goodsDetailsImgs;
    }

    public void setGoodsDetailsImgs(List<String> goodsDetailsImgs) {
        this.goodsDetailsImgs = goodsDetailsImgs;
    }

    /**
     * Must stay Serializable because the outer bean holds a list of these and is serialized with
     * it.
     */
    public static class GoodSpecModelListBean implements Serializable {
        public String imageUrl;
        /**
         * A double here, unlike the String price in GoodsDetailBean's spec type.
         */
        private double price; //规格价格
        private String specAttribute; //规格显示文字
        private int specNum; //规格数量（库存）键

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Never returns null: the stored text comes back only when it is non-null and non-empty,
         * otherwise the fixed label 默认; for example null or "" both yield 默认, while "1.5m" is
         * returned as is.
         */
        public String getSpecAttribute() {
            if (specAttribute != null && !TextUtils.isEmpty(specAttribute) && specAttribute.length()>0){
                return specAttribute;
            }else{
                return "默认";
            }

        }

        public void setSpecAttribute(String specAttribute) {
            this.specAttribute = specAttribute;
        }

        public int getSpecNum() {
            return specNum;
        }

        public void setSpecNum(int specNum) {
            this.specNum = specNum;
        }
    }
}
