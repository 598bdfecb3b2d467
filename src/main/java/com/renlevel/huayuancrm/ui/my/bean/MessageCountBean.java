/*
 * Holds two counters, for messages and for notices, both zero until filled.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class MessageCountBean {
    public int messageCount;
    public int noticeCount;
}
