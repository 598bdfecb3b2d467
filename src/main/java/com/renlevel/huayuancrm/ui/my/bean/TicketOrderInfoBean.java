/*
 * Holds the detail of a single ticket order: the company it is filed against, the amount, the
 * order number, photos and a numeric status.
 */
package com.renlevel.huayuancrm.ui.my.bean;

/**
 * Result of ticketOrderInfo(): one lottery-ticket order. payPhoto is a comma-separated list of
 * image URLs.
 */
public class TicketOrderInfoBean {
    /**
     * Pairs with fromCompanyName; both are null until set.
     */
    private String fromCompanyId;
    private String fromCompanyName;
    /**
     * Amount kept as text, so no rounding happens here; parse it before doing arithmetic.
     */
    private String orderMoney;
    private String orderNo;
    private String photo;
    /**
     * Split on commas to get the URLs; null means no images, and an empty string split on commas
     * yields one empty entry, not zero.
     */
    private String payPhoto;
    /**
     * An int here, whereas TicketOrderBean rows carry status as text.
     */
    private int status;

    public String getFromCompanyId() {
        return fromCompanyId;
    }

    public void setFromCompanyId(String fromCompanyId) {
        this.fromCompanyId = fromCompanyId;
    }

    public String getFromCompanyName() {
        return fromCompanyName;
    }

    public void setFromCompanyName(String fromCompanyName) {
        this.fromCompanyName = fromCompanyName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPayPhoto() {
        return payPhoto;
    }

    public void setPayPhoto(String payPhoto) {
        this.payPhoto = payPhoto;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
