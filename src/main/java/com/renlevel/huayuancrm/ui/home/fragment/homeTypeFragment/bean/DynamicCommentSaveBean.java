/*
 * Holds three author strings with plain getters and setters and no other logic; each field is null
 * until its setter runs, and the setters accept null.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

/**
 * Result of dynamicCommentSave() / liveCommentSave() / articleSave(): the author of the new
 * comment.
 */
public class DynamicCommentSaveBean {
    /**
     * There is no id field here, unlike DynamicThumbsBean, so this result identifies the author
     * only by name, chat id and image.
     */
    private String userName;
    private String userChatId;
    private String userImg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
}
