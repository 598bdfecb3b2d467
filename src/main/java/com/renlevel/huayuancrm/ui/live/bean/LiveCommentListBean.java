/*
 * Carries comment pages in two shapes: pages, total and list directly on the object, or the same
 * three fields inside comentPage. A caller must read whichever shape the response filled, because
 * the other stays null or 0. Both shapes use ComentPageBean.ListBean for their entries, so the
 * same binding code serves either one.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.util.List;

/**
 * Result of liveCommentList() (comments in comentPage) and articleeValuatelist() (pages, total and
 * list at the top level).
 */
public class LiveCommentListBean {
    /**
     * A top-level pages of 0 can mean an empty result or that the counts came inside comentPage,
     * so comentPage has to be checked before this is trusted.
     */
    private int pages;
    private int total;
    /**
     * Same element type as comentPage's list, so rows from either shape can be put into one list.
     */
    private List<ComentPageBean.ListBean> list;
    private ComentPageBean comentPage;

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

    public List<ComentPageBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ComentPageBean.ListBean> list) {
        this.list = list;
    }

    public ComentPageBean getComentPage() {
        return comentPage;
    }

    public void setComentPage(ComentPageBean comentPage) {
        this.comentPage = comentPage;
    }

    /**
     * Stays null when the counts come at the top level instead.
     */
    public static class ComentPageBean {
        private int pages;
        private int total;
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

        /**
         * nickName and avatarUrl stand in when userName / userImg are empty.
         */
        public static class ListBean {
            /**
             * These three are public fields with no accessors, while content, userName and userImg
             * go through getters and setters, so code reads the two groups differently.
             */
            public String nickName;
            public String avatarUrl;
            public String createTime;
            private String content;
            private String userName;
            private String userImg;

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

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }
        }
    }
}
