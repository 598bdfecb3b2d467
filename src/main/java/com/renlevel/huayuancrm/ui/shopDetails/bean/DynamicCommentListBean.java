/*
 * Carries one page of comments in two nested levels. The outer object's list field holds a
 * ListBeanX with the page counts, and that object's own list field holds the comment rows. Callers
 * therefore reach the rows through getList().getList(). Each level is plain get and set with no
 * checks.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

import java.util.List;

/**
 * Result of dynamicComment(): one page of comments on a dynamic.
 */
public class DynamicCommentListBean {
    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    public void setList(ListBeanX list) {
        this.list = list;
    }

    public static class ListBeanX {
        /**
         * Page count and total item count for the whole comment list, not for this page; both stay
         * 0 until set.
         */
        private int pages;
        private int total;
        /**
         * The rows of this page. They are null, not empty, until set, so callers check before
         * iterating.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String content;
            private String userName;
            private String userLogo;
            /**
             * Creation time kept as a raw long; formatting it is left to the caller.
             */
            private long createTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
