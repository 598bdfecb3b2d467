/*
 * Menu entry with a label, icon resource int, tag, unread count and notice flag, all set by the
 * single constructor.
 */
package com.renlevel.huayuancrm.ui.my.bean;

/**
 * 说明:我的界面 菜单实体
 */
public class MenuData {
    public String name;
    public int icon;
    public String tag;
    /**
     * The zero initializer is always overwritten by that constructor.
     */
    public int msgCount=0;
    public boolean showNotice;

    public MenuData(String name, int icon, String tag, int msgCount, boolean showNotice) {
        this.name = name;
        this.icon = icon;
        this.tag = tag;
        this.msgCount = msgCount;
        this.showNotice = showNotice;
    }

}
