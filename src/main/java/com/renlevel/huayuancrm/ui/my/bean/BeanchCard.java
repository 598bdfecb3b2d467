package com.renlevel.huayuancrm.ui.my.bean;

/**
 * Card entry; the id is kept as a String because sample ids exceed Java long precision concerns in
 * JSON.
 */
public class BeanchCard {

    /**
     * createTime : 2021-06-21 16:42:03
     * createUser : string
     * id : 1406952995265056770
     * imageUrl : string
     * isDel : 0
     * title : string
     */

    public String createTime;
    public String createUser;
    public String id;
    public String imageUrl;
    public int isDel;
    public String title;


}
