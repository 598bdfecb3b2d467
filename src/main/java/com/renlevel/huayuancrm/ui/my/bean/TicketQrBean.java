/*
 * Holds the state of the user's QR code: the code itself, its status and times, the owner's and
 * the authorized person's names and phones, and a list of authorization entries. All fields are
 * plain values stored as given; nothing here derives one from another.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of ticketQr(): the user's exchange / authorization QR code and its state.
 */
public class TicketQrBean {
    private String memo;
    private String phone;
    private String realUserName;
    /**
     * The authorized person's phone, paired with realAuthUserName and kept apart from the owner's
     * phone and realUserName.
     */
    private String authPhone;
    private String realAuthUserName;
    private String orderMoney;
    /**
     * Content of the code as text; null until set.
     */
    private String qrCode;
    /**
     * status and authStatus are separate ints, both 0 when never set, so 0 cannot be told apart
     * from a missing value.
     */
    private int status;
    private int authStatus;
    /**
     * Count as an int, 0 when never set.
     */
    private int ticketCount;
    /**
     * qrTime and startTime are longs that default to 0, so a missing value reads as 0 rather than
     * null.
     */
    private long qrTime;
    private long startTime;
    /**
     * Null until set; callers must check it before iterating.
     */
    private List<AuthInfo> authInfoList;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealUserName() {
        return realUserName;
    }

    public void setRealUserName(String realUserName) {
        this.realUserName = realUserName;
    }

    public String getAuthPhone() {
        return authPhone;
    }

    public void setAuthPhone(String authPhone) {
        this.authPhone = authPhone;
    }

    public String getRealAuthUserName() {
        return realAuthUserName;
    }

    public void setRealAuthUserName(String realAuthUserName) {
        this.realAuthUserName = realAuthUserName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public long getQrTime() {
        return qrTime;
    }

    public void setQrTime(long qrTime) {
        this.qrTime = qrTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<AuthInfo> getAuthInfoList() {
        return authInfoList;
    }

    public void setAuthInfoList(List<AuthInfo> authInfoList) {
        this.authInfoList = authInfoList;
    }

    /**
     * One authorization entry: a name, a phone, an amount as text and a count.
     */
    public static class AuthInfo {
        private String name;
        private String phone;
        /**
         * Amount kept as text, so summing entries needs each value parsed first.
         */
        private String orderMoney;
        /**
         * Defaults to 0 when never set.
         */
        private int num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
