/*
 * Serializable card combining a person's details (name, position, email, phone, WeChat fields)
 * with company profile fields that repeat those of EnterpriseBean, so one object carries both.
 * Phone and contactPhone are separate fields and can differ.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.io.Serializable;

public class ShareCardBean implements Serializable {

    public String email;
    public String position;
    public int index;
    public String wechatId;
    public String wxCode;



    public String wechat;
    public String path;

    public String cardUrl;
    public String address;
    public String userName;

    public String companyName;
    public String companyLogo;


    public String industryName;
    public String slogan;
    public String addrArea;
    public String addrNo;
    public String addrStreet;
    public String phone;
    public String contactPhone;
    public String licensePhotos;
    public int companyType;
    public String imageUrl;
    public String furnitureStyle;
    public String mainMaterial;



}
