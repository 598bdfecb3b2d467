/*
 * Plain data holder for one group-buying offer: each private field has a getter and setter that
 * store and return the value unchanged, with no checks or defaults. Banner items come from
 * GroupBuyingBean and spec models from GoodsDetailBean, so changing either nested type changes
 * this shape too. Unset lists and strings stay null and unset numbers stay zero, so every reader
 * must handle both cases.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean;
import java.util.List;

/**
 * Result of groupinfo(): one group-buying offer.
 */
public class GroupinfoBean {
    private String goodsId;
    private String goodsName;
    /**
     * Holds photos as a list that stays null when nothing was set; it is never an empty list by
     * default.
     */
    private List<String> goodsPhotos;
    /**
     * Unlike goodsPhotos this is a single String, returned exactly as it was set.
     */
    private String hidePhotos;
    private List<GroupBuyingBean.BannerListBean> bannerList;
    private String videoUrl;
    /** HTML. */
    private String goodsDetails;
    private List<GoodsDetailBean.GoodSpecModelListBean> goodSpecModelList;
    /**
     * All three prices are primitive doubles, so a missing price reads as 0.0 rather than null,
     * and zero cannot be told apart from absent.
     */
    private double retailPrice;
    private double wholesalePrice;
    private double groupBuyingPrice;
    /**
     * Like time, this is a long that reads 0 when unset; no unit conversion happens here, so it
     * keeps whatever unit it was given.
     */
    private long startTime;
    /** End of the offer; the screen turns it into the milliseconds left. */
    private long time;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<String> getGoodsPhotos() {
        return goodsPhotos;
    }

    public void setGoodsPhotos(List<String> goodsPhotos) {
        this.goodsPhotos = goodsPhotos;
    }

    public String getHidePhotos() {
        return hidePhotos;
    }

    public void setHidePhotos(String hidePhotos) {
        this.hidePhotos = hidePhotos;
    }

    public List<GroupBuyingBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<GroupBuyingBean.BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public List<GoodsDetailBean.GoodSpecModelListBean> getGoodSpecModelList() {
        return goodSpecModelList;
    }

    public void setGoodSpecModelList(List<GoodsDetailBean.GoodSpecModelListBean> goodSpecModelList) {
        this.goodSpecModelList = goodSpecModelList;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public double getGroupBuyingPrice() {
        return groupBuyingPrice;
    }

    public void setGroupBuyingPrice(double groupBuyingPrice) {
        this.groupBuyingPrice = groupBuyingPrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
