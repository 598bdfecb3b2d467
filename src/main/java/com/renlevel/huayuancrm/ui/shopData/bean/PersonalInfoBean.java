/*
 * Holds one user's profile: identity strings, the company they belong to, two counts and a follow
 * flag. Each value is set on its own through a plain setter.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

/**
 * Result of personalInfo(): a user's public profile.
 */
public class PersonalInfoBean {
    private String userId;
    private String userImg;
    private String userName;
    /**
     * userChatId is stored apart from userId, and nothing here derives one from the other.
     */
    private String userChatId;
    private String cardId;
    private String companyId;
    private String companyName;
    /**
     * The counts are ints, so they read 0 both when the real value is zero and when it was never
     * set.
     */
    private int countFollowNum;
    private int countLeadNum;
    /**
     * followFlag is an int rather than a boolean, so any value is kept exactly as set. An unset
     * flag reads 0.
     */
    private int followFlag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUserChatId() {
        return userChatId;
    }

    public void setUserChatId(String userChatId) {
        this.userChatId = userChatId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCountFollowNum() {
        return countFollowNum;
    }

    public void setCountFollowNum(int countFollowNum) {
        this.countFollowNum = countFollowNum;
    }

    public int getCountLeadNum() {
        return countLeadNum;
    }

    public void setCountLeadNum(int countLeadNum) {
        this.countLeadNum = countLeadNum;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }
}
