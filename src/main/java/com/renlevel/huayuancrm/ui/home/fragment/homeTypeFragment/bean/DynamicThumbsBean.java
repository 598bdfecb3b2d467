/*
 * Holds four user strings with plain accessors and no logic, all null until set. The same four
 * fields, with identical names, appear in DynamicsMainBean.ThumbsImgListBean.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

/**
 * Result of dynamicThumbs(): the user who liked.
 */
public class DynamicThumbsBean {
    /**
     * Carries userId, which DynamicCommentSaveBean lacks, alongside the same chat id, image and
     * name fields.
     */
    private String userId;
    private String userChatId;
    private String userImg;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserChatId() {
        return userChatId;
    }

    public void setUserChatId(String userChatId) {
        this.userChatId = userChatId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
