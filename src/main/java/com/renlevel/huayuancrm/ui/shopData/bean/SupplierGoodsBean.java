/*
 * Plain data holder for one page of a shop's goods. SupplierGoodsBean wraps a GoodsListBean, which
 * carries the paging counts and a list of ListBean items. Every accessor only reads or writes its
 * field, with no checks, copies or defaults, so a caller gets back exactly what was last stored.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of supplierGoods(): one page of the shop's goods.
 */
public class SupplierGoodsBean {
    /**
     * Null until set, so callers must check it before reading the page.
     */
    private GoodsListBean goodsList;

    public GoodsListBean getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(GoodsListBean goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean {
        /**
         * pages and total are 0 when never set, and nothing here checks that the list size agrees
         * with them.
         */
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

        /**
         * Returns the stored list itself, so a change made through it shows up in this bean. It is
         * null when no list was set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String goodsId;
            private String goodsName;
            private String photo;
            /**
             * Held as a String, not a number, so any arithmetic or sorting needs the caller to
             * parse it first.
             */
            private String popularityNum;
            /** Label image URLs. */
            private List<String> labels;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPopularityNum() {
                return popularityNum;
            }

            public void setPopularityNum(String popularityNum) {
                this.popularityNum = popularityNum;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }
        }
    }
}
