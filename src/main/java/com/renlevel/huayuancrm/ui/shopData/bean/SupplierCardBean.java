/*
 * Holds the details of one personal business card. Most text getters normalise missing data: they
 * return "" when the stored value is null, empty or the literal text "null", so screens can show
 * them without null checks. logo, personalWx and soundTime are returned as stored and can still be
 * null. Setters store values unchanged; the cleaning happens only on read.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import android.text.TextUtils;

/**
 * @Description: 个人名片详情
 */
public class SupplierCardBean {

    private String briefIntroduction;
    private int style;
    private String email;
    private String logo;
    private String name;
    private String personalWx;
    private String phone;
    private String soundRecording;
    private String soundTime;
    private String photos;
    private String wxCode;
    private String position;
    /**
     * Public fields, outside the getter cleanup, so they may hold null.
     */
    public String wechatId; // 微信小程序id
    public String cardUrl; // 二维码路径
    public String cardId;
    public String cardBackgroundId; // 模板图片id

    public String getBriefIntroduction() {
        // TextUtils.isEmpty returns true for null as well as "", so the first test catches both;
        // the "null" comparison catches the four-letter string, e.g. "null" gives "" while "Sales"
        // is kept.
        if (TextUtils.isEmpty(briefIntroduction) || briefIntroduction==null || "null".equals(briefIntroduction)){
            return "";
        }else{
            return briefIntroduction;
        }

    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }


    public String getEmail() {
        if (TextUtils.isEmpty(email) || email==null || "null".equals(email)){
            return "";
        }else{
            return email;
        }

    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogo() {
        // No cleanup: a null or "null" logo comes back unchanged.
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        if (TextUtils.isEmpty(name) || name==null || "null".equals(name)){
            return "";
        }else{
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonalWx() {
        return personalWx;
    }

    public void setPersonalWx(String personalWx) {
        this.personalWx = personalWx;
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone) || phone==null || "null".equals(phone)){
            return "";
        }else{
            return phone;
        }
    }

    public void setPhone(String phone) {
        // Stores the raw value; a later getPhone still maps "null" to "".
        this.phone = phone;
    }

    public String getSoundRecording() {
        if (TextUtils.isEmpty(soundRecording) || soundRecording==null || "null".equals(soundRecording)){
            return "";
        }else{
            return soundRecording;
        }
    }

    public void setSoundRecording(String soundRecording) {
        this.soundRecording = soundRecording;
    }

    public String getSoundTime() {
        // Returned raw, unlike soundRecording above, so it may be null even when the recording
        // getter gives "".
        return soundTime;
    }

    public void setSoundTime(String soundTime) {
        this.soundTime = soundTime;
    }

    public String getPhotos() {
        if (TextUtils.isEmpty(photos) || photos==null || "null".equals(photos)){
            return "";
        }else{
            return photos;
        }
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getWxCode() {
        if (TextUtils.isEmpty(wxCode) || wxCode==null || "null".equals(wxCode)){
            return "";
        }else{
            return wxCode;
        }
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getPosition() {
        if (TextUtils.isEmpty(position) || position==null || "null".equals(position)){
            return "";
        }else{
            return position;
        }
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * An int defaulting to 0 if never set.
     */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
