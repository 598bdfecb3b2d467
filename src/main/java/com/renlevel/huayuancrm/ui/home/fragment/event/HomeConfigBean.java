/*
 * Holds two integer home settings; the banner adapters read ticketShowType from the homeConfig()
 * result, opening the exchange screen for 0 and a web page for any other value.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

public class HomeConfigBean {

    /**
     * openLive : 是否开通直播配置
     * ticketShowType : 兑换券展示形式 0 订单页面 其他 跳h5 展销会页面
     */

    private int openLive;

    private int ticketShowType;


    public int getOpenLive() {
        return openLive;
    }

    public void setOpenLive(int openLive) {
        this.openLive = openLive;
    }

    public int getTicketShowType() {
        return ticketShowType;
    }

    public void setTicketShowType(int ticketShowType) {
        this.ticketShowType = ticketShowType;
    }
}
