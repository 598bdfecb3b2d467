/*
 * Wraps one page of goods. GoodsPageBean carries the page count, the total item count and the
 * items as GoodsShopBean, which is used without an import and so lives in this same package.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of goodsList(): one page of the shop's goods.
 */
public class GoodsListBean {
    private GoodsPageBean goodsPage;

    public GoodsPageBean getGoodsPage() {
        return goodsPage;
    }

    public void setGoodsPage(GoodsPageBean goodsPage) {
        this.goodsPage = goodsPage;
    }

    public static class GoodsPageBean {
        /**
         * pages and total are independent ints; nothing here relates them, and both read 0 when
         * unset.
         */
        private int pages;
        private int total;
        private List<GoodsShopBean> list;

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

        public List<GoodsShopBean> getList() {
            return list;
        }

        public void setList(List<GoodsShopBean> list) {
            this.list = list;
        }
    }
}
