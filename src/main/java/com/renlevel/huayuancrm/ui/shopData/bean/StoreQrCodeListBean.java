/*
 * Wraps a page of staff cards. UsersBean holds the page count and ListBean rows, each with a card
 * id, logo, name, position, phone and a show flag. Every value is held as given, with no checks.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of companyCardUsers(): staff cards shown on the store QR code.
 */
public class StoreQrCodeListBean {
    private UsersBean users;

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public static class UsersBean {
        /**
         * pages counts pages of cards, not cards; the size of list gives the rows on this page.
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

        /**
         * showFlag is 1 when the card is shown on the store code.
         */
        public static class ListBean {
            private String cardId;
            private String logo;
            private String name;
            private String position;
            private String phone;
            /**
             * showFlag is an int, not a boolean, so any value other than 1 counts as not shown. An
             * unset row reads 0.
             */
            private int showFlag;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getShowFlag() {
                return showFlag;
            }

            /**
             * Changes only this object's field; nothing in this class sends the new value
             * anywhere.
             */
            public void setShowFlag(int showFlag) {
                this.showFlag = showFlag;
            }
        }
    }
}
