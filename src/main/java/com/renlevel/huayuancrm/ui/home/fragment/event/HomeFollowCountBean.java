/*
 * Holds four unread counters that each stay 0 until set; every getter and setter is a plain read
 * or write with no checks, so any int, including a negative one, is stored as given.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

public class HomeFollowCountBean {


    /**
     * unreadDynamicNum : 未读动态数量
     * unreadFollowNum : 未读关注数量
     * unreadLeadNum : 未读线索数量
     * unreadLiveNum : 未读直播数量
     */

    private int unreadDynamicNum;
    private int unreadFollowNum;
    private int unreadLeadNum;
    private int unreadLiveNum;

    /**
     * The counters are independent: setting one never changes another, and no total is kept here.
     */
    public int getUnreadDynamicNum() {
        return unreadDynamicNum;
    }

    public void setUnreadDynamicNum(int unreadDynamicNum) {
        this.unreadDynamicNum = unreadDynamicNum;
    }

    public int getUnreadFollowNum() {
        return unreadFollowNum;
    }

    public void setUnreadFollowNum(int unreadFollowNum) {
        this.unreadFollowNum = unreadFollowNum;
    }

    public int getUnreadLeadNum() {
        return unreadLeadNum;
    }

    public void setUnreadLeadNum(int unreadLeadNum) {
        this.unreadLeadNum = unreadLeadNum;
    }

    public int getUnreadLiveNum() {
        return unreadLiveNum;
    }

    public void setUnreadLiveNum(int unreadLiveNum) {
        this.unreadLiveNum = unreadLiveNum;
    }
}
