/*
 * Wraps one page of customers. CustomerPageBean holds the page count and the ListBean rows. Each
 * row describes one customer: ids for the user and the chat, a display name, a logo, a phone
 * number, a WeChat id, a time value and a count.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of cardInfo(): customers entered through one staff card.
 */
public class StaffListDetailBean {
    private CustomerPageBean customerPage;

    public CustomerPageBean getCustomerPage() {
        return customerPage;
    }

    public void setCustomerPage(CustomerPageBean customerPage) {
        this.customerPage = customerPage;
    }

    public static class CustomerPageBean {
        /**
         * pages is the number of pages, while list holds only this page's rows. An unset pages
         * reads 0.
         */
        private int pages;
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
            private String userId;
            /**
             * chatId is stored separately from userId, and nothing here maps one to the other.
             */
            private String chatId;
            private String name;
            private String logo;
            /**
             * phone and wechatId are plain strings with no format check, and either may be null
             * when unset. Any action that dials or links must check them first.
             */
            private String phone;
            private String wechatId;
            /**
             * A long, so values beyond the int range fit; it reads 0 when unset.
             */
            private long time;
            /**
             * An int, so an unset count and a real count of zero both read 0.
             */
            private int count;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getChatId() {
                return chatId;
            }

            public void setChatId(String chatId) {
                this.chatId = chatId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getWechatId() {
                return wechatId;
            }

            public void setWechatId(String wechatId) {
                this.wechatId = wechatId;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
