/*
 * Holds a user's profile summary: name fields, image, counts for collections, comments, follows
 * and the cart, five order-stage counts, a permission list and the banners shown with it. Most
 * fields have only getters, so code outside this class can read but not set them; only userId,
 * userName and auths have setters, and companyUserId is a public field.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;

import java.util.List;

public class UserInforBean {
    /**
     * bannerList : [{"bannerId":0,"event":0,"eventDesc":"string","eventId":"string","id":"string","resourceId":0,"source":"string","sort":0,"status":0,"url":"string"}]
     * collectNum : 0
     * commentNum : 0
     * followNum : 0
     * shopCartNum : 0
     * userImg : string
     * userName : string
     */
    private List<HomeIndexBean.BannerListBean> bannerList;
    private int collectNum;
    private int commentNum;
    private int followNum;
    private int followUserNum;
    private int shopCartNum;
    private String userImg;
    private String userName;
    private int userId;
    private List<String> auths;// 权限标识
    /**
     * Public with no accessor, so it is read and written directly; it is a String, unlike the int
     * userId.
     */
    public String companyUserId;// 账号id
    /**
     * The order counters start at 0 explicitly, the same value an int field would get anyway.
     */
    private int orderPayNum = 0;
    private int orderSendNum = 0;
    private int orderReceiveNum = 0;
    private int orderCompleteNum = 0;//完成
    private int orderRefundNum = 0;


    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public List<HomeIndexBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public int getFollowUserNum() {
        return followUserNum;
    }

    public int getOrderPayNum() {
        return orderPayNum;
    }

    public int getOrderSendNum() {
        return orderSendNum;
    }

    public int getOrderReceiveNum() {
        return orderReceiveNum;
    }

    public int getOrderCompleteNum() {
        return orderCompleteNum;
    }

    public int getOrderRefundNum() {
        return orderRefundNum;
    }

    /**
     * name is stored apart from userName; neither getter falls back to the other.
     */
    private String name;

    public String getName() {
        return name;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getShopCartNum() {
        return shopCartNum;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getAuths() {
        return auths;
    }

    public void setAuths(List<String> auths) {
        this.auths = auths;
    }
}
