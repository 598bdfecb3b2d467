/*
 * Carries one type string, set through either constructor or the setter; the no-argument
 * constructor leaves it null.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

public class ShareShopBenchBean {

    String type;

    public void setType(String type) {
        this.type = type;
    }

    public ShareShopBenchBean(String type) {
        this.type = type;
    }

    public ShareShopBenchBean() {
    }

    public String getType() {
        return type;
    }
}
