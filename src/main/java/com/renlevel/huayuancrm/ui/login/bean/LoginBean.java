/*
 * Plain data holder for a login result: authorization flags, audit pass flag and message, token,
 * card id, user identity and profile fields, and chat and video credentials. Every field is a
 * String, including the whether-style flags, so callers compare text rather than booleans. No
 * constructor is declared, so all fields start null until set. Most fields are private with a
 * getter and setter. phone and companyId are public and can be assigned directly. chatUserId and
 * chatPassword have getters but no setters.
 */
package com.renlevel.huayuancrm.ui.login.bean;

/**
 * 登录返回结果
 */
public class LoginBean {
    private String authWx;// 是否授权微信
    private String authPhone;// 是否授权手机号
    private String cardId;
    private String token;
    private String auditPass;// 是否过审
    private String auditPassMsg;//审核信息

    /**
     * Public with a getter but no setter, so outside code writes it by assigning the field
     * directly.
     */
    public String phone;
    private String userId;
    private String userName;
    private String avatarUrl;
    private String chatUserId;
    private String chatPassword;
    private String videoSign;

    public String getVideoSign() {
        return videoSign;
    }

    public void setVideoSign(String videoSign) {
        this.videoSign = videoSign;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public String getChatPassword() {
        return chatPassword;
    }

    /**
     * Public with no accessor at all; every read and write goes straight to the field.
     */
    public String companyId;

    public String getAuditPass() {
        return auditPass;
    }

    public void setAuditPass(String auditPass) {
        this.auditPass = auditPass;
    }

    public String getAuditPassMsg() {
        return auditPassMsg;
    }

    public void setAuditPassMsg(String auditPassMsg) {
        this.auditPassMsg = auditPassMsg;
    }

    public String getAuthPhone() {
        return authPhone;
    }

    public void setAuthPhone(String authPhone) {
        this.authPhone = authPhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getAuthWx() {
        return authWx;
    }

    public void setAuthWx(String authWx) {
        this.authWx = authWx;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
