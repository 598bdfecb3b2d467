/*
 * Wraps one batch of recent visitors. RecordPageBean holds a page count and a list of ListBean
 * entries, each with identity, picture, text, a time and a new-visitor flag. There are only plain
 * getters and setters; nothing here sorts, filters or checks the list.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

/**
 * Result of aiTime(): recent visitors of the user's card and shop.
 */
public class AiTimeBean {
    /**
     * Null when the answer has no batch, so readers check it before reading list.
     */
    private RecordPageBean recordPage;

    public RecordPageBean getRecordPage() {
        return recordPage;
    }

    public void setRecordPage(RecordPageBean recordPage) {
        this.recordPage = recordPage;
    }

    public static class RecordPageBean {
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
         * newVisitor 0 means the visitor has been seen before.
         */
        public static class ListBean {
            private String userId;
            private String userName;
            private String userImg;
            private String content;
            /**
             * A long, wide enough for values past the int range, such as millisecond timestamps.
             */
            private long time;
            /**
             * An int rather than a boolean; this class does not limit it to 0 and 1 or check it at
             * all.
             */
            private int newVisitor;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public int getNewVisitor() {
                return newVisitor;
            }

            public void setNewVisitor(int newVisitor) {
                this.newVisitor = newVisitor;
            }
        }
    }
}
