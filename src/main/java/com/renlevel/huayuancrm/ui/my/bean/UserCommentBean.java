/*
 * Holds one page of the user's comments. Each row keeps the comment's content and ids, the related
 * dynamic's photo, a type code, a time and a local select flag. The select flag is only stored
 * here, so toggling one row leaves every other row as it was.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of userComment(): the user's comments. select is the local selection state for removal.
 */
public class UserCommentBean {
    /**
     * Null until set; the page count and rows are only reachable through it.
     */
    private CommentPageBean commentPage;

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(CommentPageBean commentPage) {
        this.commentPage = commentPage;
    }

    public static class CommentPageBean {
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

        public static class ListBean {
            /**
             * Identifies this comment, apart from dynamicId and dynamicPhoto, which belong to the
             * related dynamic.
             */
            private String commentId;
            private String dynamicId;
            private String dynamicPhoto;
            private String content;
            private String userImg;
            /**
             * Type code as an int, 0 when never set.
             */
            private int type;
            /**
             * Time as a long, 0 when never set.
             */
            private long time;
            /**
             * Defaults to false, so a freshly loaded page starts with nothing selected; to collect
             * the rows for removal, walk list and keep those where isSelect() is true.
             */
            private boolean select;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public void setDynamicId(String dynamicId) {
                this.dynamicId = dynamicId;
            }

            public String getDynamicPhoto() {
                return dynamicPhoto;
            }

            public void setDynamicPhoto(String dynamicPhoto) {
                this.dynamicPhoto = dynamicPhoto;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
