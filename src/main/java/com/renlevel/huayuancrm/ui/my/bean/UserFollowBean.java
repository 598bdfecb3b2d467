/*
 * Holds one page of followed entries, each with a user id, an image, a name and a float level; the
 * page wrapper is named companyPage, but its rows are keyed by userId.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of userFollow(): people the user follows.
 */
public class UserFollowBean {
    /**
     * Null until set; the page count and rows are only reachable through it.
     */
    private CompanyPageBean companyPage;

    public CompanyPageBean getCompanyPage() {
        return companyPage;
    }

    public void setCompanyPage(CompanyPageBean companyPage) {
        this.companyPage = companyPage;
    }

    public static class CompanyPageBean {
        /**
         * Page count, 0 when never set.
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
         * One followed entry; all its text fields are null until set.
         */
        public static class ListBean {
            /**
             * The row's only key; null until set.
             */
            private String userId;
            private String userImg;
            private String userName;
            /**
             * A float, so a fractional level such as 4.5 keeps its half; defaults to 0.0 when
             * never set.
             */
            private float companyLevel;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public float getCompanyLevel() {
                return companyLevel;
            }

            public void setCompanyLevel(float companyLevel) {
                this.companyLevel = companyLevel;
            }
        }
    }
}
