/*
 * Wraps one page of headlines as indexs, which holds pages and a list, and each entry holds id,
 * title, type and time as Strings. indexs, and the list inside it, stay null when the data lacks
 * them, so a reader must check both before iterating.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import java.util.List;

/**
 * Result of leadIndex(): one page of headlines.
 */
public class LeadListBean {
    private IndexsBean indexs;

    public IndexsBean getIndexs() {
        return indexs;
    }

    public void setIndexs(IndexsBean indexs) {
        this.indexs = indexs;
    }

    public static class IndexsBean {
        /**
         * A primitive int, so it reads 0 when unset, and a caller must not mistake that for a real
         * page count.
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
         * Same fields as LeadBean's TopsBean minus top, but a separate class, so entries cannot be
         * passed between the two types.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String type;
            private String time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
