/*
 * Carries a list of conversations; the constructor and setter store the given reference as is,
 * without copying it.
 */
package com.renlevel.huayuancrm.ui.news.evnet;

import com.tencent.imsdk.TIMConversation;

import java.util.List;

public class NewsEvent {
    List<TIMConversation> list;

    public List<TIMConversation> getList() {
        return list;
    }

    public void setList(List<TIMConversation> list) {
        this.list = list;
    }

    public NewsEvent(List<TIMConversation> list) {
        this.list = list;
    }
}
