/*
 * Holds a goods search answer in one of two shapes: a paged wrapper with page count, total and
 * items, or a bare item list. Both shapes carry the same ListBean items, so a screen reads either
 * getGoodsList().getList() or getList(), depending on which field its request fills.
 */
package com.renlevel.huayuancrm.ui.search.bean;

import java.util.List;

/**
 * Result of the goods searches (searchGoods, categoryGoods, indexGoods, supplierGoodsDetail) in
 * goodsList; showroomList() fills list.
 */
public class SearchGoodsBean {
    private GoodsListBean goodsList;
    /**
     * Stays null until setList is called, so callers of the paged searches must not expect items
     * here.
     */
    private List<ListBean> list;

    public GoodsListBean getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(GoodsListBean goodsList) {
        this.goodsList = goodsList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class GoodsListBean {
        /**
         * pages and total are plain ints, so an answer that never sets them reads as 0 rather than
         * null.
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }
}
