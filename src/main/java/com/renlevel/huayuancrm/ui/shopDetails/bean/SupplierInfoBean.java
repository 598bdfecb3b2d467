/*
 * Holds one supplier's profile: company name and level, contact and card details, collection and
 * live flags, a VR link, license photos and a tree of goods types. Most private fields can only be
 * read through getters, and a few also have setters. The three address parts are public fields
 * with no accessors. GoodsTypeListBean refers to itself through childList, so goods types can form
 * a tree of several levels.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

import java.util.List;

/**
 * @Description 供应商信息
 */
public class SupplierInfoBean {

    private String companyName;
    private float companyLevel;
    private String phone;
    /**
     * This is kept apart from collectFlag below; this one has only a getter, while collectFlag can
     * also be changed through setCollectFlag.
     */
    private int userCollectFlag;
    private String userId;
    private String position;
    private String companyId;
    private int hasZkgx;
    /**
     * This is public with no getter or setter, like addrNo and addrStreet, so callers read and
     * write it directly.
     */
    public String addrArea;
    private int collectFlag;
    public String addrNo;
    public String addrStreet;
    private String cardId;
    private String cardName;
    private String cardImg;
    private String userChatId;
    //    直播标识
    private int liveFlag;
    private String vrUrl;
    private List<GoodsTypeListBean> goodsTypeList;

    public int getLicensePhotosFlag() {
        return licensePhotosFlag;
    }

    /**
     * This can only be read; neither this flag nor licensePhotos has a setter, and both keep their
     * defaults (0 and null) unless filled some other way.
     */
    private int licensePhotosFlag;
    private List<String> licensePhotos;

    public List<String> getLicensePhotos() {
        return licensePhotos;
    }

    public String getCardImg(){
        return cardImg;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardId() {
        return cardId;
    }

    public int getUserCollectFlag() {
        return userCollectFlag;
    }

    public String getUserId() {
        return userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getPosition() {
        return position;
    }

    public String getUserChatId() {
        return userChatId;
    }

    public String getPhone() {
        return phone;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public float getCompanyLevel() {
        return companyLevel;
    }

    public void setCompanyLevel(float companyLevel) {
        this.companyLevel = companyLevel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getHasZkgx() {
        return hasZkgx;
    }

    public void setHasZkgx(int hasZkgx) {
        this.hasZkgx = hasZkgx;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public List<GoodsTypeListBean> getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(List<GoodsTypeListBean> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    /**
     * One goods-type node. select is an int mark that can be changed in place, and childList holds
     * child nodes of this same type, with null as its default.
     */
    public static class GoodsTypeListBean {

        private String goodsTypeId;

        private String typeId;
        private int select;

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        private String name;
        private List<GoodsTypeListBean> childList;
        private String groupName;
        public String getGroupName() {
            return groupName;
        }

        /**
         * Returns the goodsTypeId field, which is the field setGoodsTypeId writes, not the typeId
         * field.
         */
        public String getTypeId() {
            return goodsTypeId;
        }

        /**
         * Returns the typeId field, which has no setter here, so a value passed to setGoodsTypeId
         * is read back through getTypeId instead.
         */
        public String getGoodsTypeId() {
            return typeId;
        }

        public void setGoodsTypeId(String goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsTypeListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<GoodsTypeListBean> childList) {
            this.childList = childList;
        }
    }
}
