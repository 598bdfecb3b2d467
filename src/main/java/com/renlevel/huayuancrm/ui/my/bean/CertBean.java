/*
 * Fields read from one side of an identity card, named by side, with a numeric status and the
 * stored front and back image URLs.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class CertBean {

    /**
     * side : front
     * status : 1
     */

    public String authority;
    public String address;
    public String idcard;
    public String side;
    public int status;
    public String timelimit;
    public String month;
    public String number;
    public String day;
    public String nation;
    public String sex;
    public String name;
    public String year;
    public String idcardBackUrl;
    public String idcardFrontUrl;
    //身份证图片地址
}
