/*
 * Wraps one kfChatId string, which starts empty rather than null.
 */
package com.renlevel.huayuancrm.ui.news.evnet;

public class KfImBean {

    public String getKfChatId() {
        return kfChatId;
    }

    public void setKfChatId(String kfChatId) {
        this.kfChatId = kfChatId;
    }

    private String kfChatId = "";
}
