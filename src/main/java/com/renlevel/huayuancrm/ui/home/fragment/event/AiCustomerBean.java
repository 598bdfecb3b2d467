/*
 * Carries one visitor's answer in two parts: UserInfoBean with the visitor's profile and contact
 * fields, and RecordPageBean with a batch of their viewing records. Each nested class is a plain
 * holder with getters and setters. Nothing here validates values; unset object and list fields
 * stay null, and numbers default to zero.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

/**
 * Result of aiCustomer(): one visitor and the record of what they looked at.
 */
public class AiCustomerBean {
    /**
     * Null until filled, so readers check it before reaching into the profile.
     */
    private UserInfoBean userInfo;
    private RecordPageBean recordPage;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public RecordPageBean getRecordPage() {
        return recordPage;
    }

    public void setRecordPage(RecordPageBean recordPage) {
        this.recordPage = recordPage;
    }

    /**
     * The contact fields are strings, so a phone number keeps its leading zeros and symbols.
     */
    public static class UserInfoBean {
        private String userName;
        private String userImg;
        private String phone;
        private String personalWx;
        private String chatId;
        /** Interest as a fraction (0.8 = 80 %). */
        private double rate;
        private String content;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPersonalWx() {
            return personalWx;
        }

        public void setPersonalWx(String personalWx) {
            this.personalWx = personalWx;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class RecordPageBean {
        private int pages;
        /**
         * Null when the answer carries no list; this class does not tell a missing list from an
         * empty one.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String targetName;
            /**
             * Kept as a long, so values past the int range, such as millisecond timestamps, fit.
             */
            private long time;

            public String getTargetName() {
                return targetName;
            }

            public void setTargetName(String targetName) {
                this.targetName = targetName;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
