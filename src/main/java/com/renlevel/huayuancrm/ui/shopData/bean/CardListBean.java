/*
 * Holds the card list reply: three sub-account counters alongside one page of staff cards. Only
 * the inner ListBean is Serializable. The outer bean and the page are not, so they cannot be
 * passed along that way. Absent keys leave strings and lists null and numbers at 0.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of cardList(): the company's staff cards and the sub-account counts.
 */
public class CardListBean {
    /**
     * Total sub-accounts. Used and unused arrive separately, and nothing here checks that they add
     * up.
     */
    private int cardNumTotal;
    private int cardNumUsed;
    private int cardNumUnused;
    /**
     * The page of cards, or null if the reply has none.
     */
    private CardPageBean cardPage;

    public int getCardNumTotal() {
        return cardNumTotal;
    }

    public void setCardNumTotal(int cardNumTotal) {
        this.cardNumTotal = cardNumTotal;
    }

    public int getCardNumUsed() {
        return cardNumUsed;
    }

    public void setCardNumUsed(int cardNumUsed) {
        this.cardNumUsed = cardNumUsed;
    }

    public int getCardNumUnused() {
        return cardNumUnused;
    }

    public void setCardNumUnused(int cardNumUnused) {
        this.cardNumUnused = cardNumUnused;
    }

    public CardPageBean getCardPage() {
        return cardPage;
    }

    public void setCardPage(CardPageBean cardPage) {
        this.cardPage = cardPage;
    }

    public static class CardPageBean {
        /**
         * Total page count, 0 when absent.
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
         * One staff card; passed whole to the staff detail and card edit screens.
         */
        public static class ListBean implements Serializable {
            /**
             * Every field is a String, int or boolean, so serializing a card needs nothing beyond
             * this class.
             */
            private String cardId;
            /**
             * Kept apart from cardId. A user id, not a card id, is what StaffDetailAdapter
             * compares with the logged-in user.
             */
            private String userId;
            private String name;
            /**
             * A single image, unlike the list held in photo.
             */
            private String logo;
            /** Comma-separated image URLs. */
            private String photo;
            private String position;
            private String phone;
            private String personalWx;
            private String wxCode;
            private String email;
            private String briefIntroduction;
            /**
             * The view count arrives as text, so it must be parsed before any arithmetic.
             */
            private String viewNum;
            private String viewUser;
            private int delFlag;
            /**
             * The field keeps the is prefix while the accessors drop it. A field-based mapper
             * looks for the key isCompanyCreater, so renaming the field changes the expected key.
             */
            private boolean isCompanyCreater;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            /**
             * Returns the raw comma-separated string. Splitting it is left to the caller.
             */
            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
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

            public String getPersonalWx() {
                return personalWx;
            }

            public void setPersonalWx(String personalWx) {
                this.personalWx = personalWx;
            }

            public String getWxCode() {
                return wxCode;
            }

            public void setWxCode(String wxCode) {
                this.wxCode = wxCode;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public void setBriefIntroduction(String briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }

            public String getViewUser() {
                return viewUser;
            }

            public void setViewUser(String viewUser) {
                this.viewUser = viewUser;
            }

            public int getDelFlag() {
                return delFlag;
            }

            /**
             * Stored as given; this bean attaches no meaning to its values.
             */
            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public boolean isCompanyCreater() {
                return isCompanyCreater;
            }

            public void setCompanyCreater(boolean isCompanyCreater) {
                this.isCompanyCreater = isCompanyCreater;
            }
        }
    }
}
