/*
 * Card-style record with the same fields as BeanchCard, except that imageUrl is an int, so it
 * holds no URL text.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class BeanchCardStyle {

    /**
     * createTime : 2021-06-21 16:42:03
     * createUser : string
     * id : 1406952995265056770
     * isDel : 0
     * title : string
     */

    public String createTime;
    public String createUser;
    public String id;
    public int imageUrl;
    public int isDel;
    public String title;

}
