/*
 * Holds one page of the order list as sent by the server, wrapped in OrderPageBean with the page
 * count beside the orders. Each order row carries the supplier, the price as text, the action
 * flags and a short goods list for display. Only storage lives here; paging decisions and button
 * logic belong to whoever reads these fields.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of orderList(): one page of the user's orders.
 */
public class OrderListBean {
    /**
     * Null until set, so the page and its list can be read only after checking it.
     */
    private OrderPageBean orderPage;

    public OrderPageBean getOrderPage() {
        return orderPage;
    }

    public void setOrderPage(OrderPageBean orderPage) {
        this.orderPage = orderPage;
    }

    public static class OrderPageBean {
        /**
         * The page count sent with this page. list holds only the current page's orders, so pages
         * is what a caller can use to tell whether more remain.
         */
        private int pages;
        /**
         * Null until set.
         */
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
         * The *Flag fields are 1 when the matching action button is offered.
         */
        public static class ListBean {
            /**
             * orderId is the only id for the order in a row; OrderDetailBean has none and carries
             * only orderNo.
             */
            private String orderId;
            /**
             * Price is text as sent; sums over several orders need parsing.
             */
            private String orderPrice;
            private String companyId;
            private String companyLogo;
            private String companyName;
            /**
             * Each flag is read on its own; nothing here stops several from being 1 at once, so a
             * row may offer more than one action.
             */
            private int payFlag;
            private int cancelFlag;
            private int refundFlag;
            private int refundCancelFlag;
            private int remindSendFlag;
            private int completeFlag;
            /**
             * Null until set.
             */
            private List<GoodsListBean> goodsList;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyLogo() {
                return companyLogo;
            }

            public void setCompanyLogo(String companyLogo) {
                this.companyLogo = companyLogo;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public int getPayFlag() {
                return payFlag;
            }

            public void setPayFlag(int payFlag) {
                this.payFlag = payFlag;
            }

            public int getCancelFlag() {
                return cancelFlag;
            }

            public void setCancelFlag(int cancelFlag) {
                this.cancelFlag = cancelFlag;
            }

            public int getRefundFlag() {
                return refundFlag;
            }

            public void setRefundFlag(int refundFlag) {
                this.refundFlag = refundFlag;
            }

            public int getRefundCancelFlag() {
                return refundCancelFlag;
            }

            public void setRefundCancelFlag(int refundCancelFlag) {
                this.refundCancelFlag = refundCancelFlag;
            }

            public int getRemindSendFlag() {
                return remindSendFlag;
            }

            public void setRemindSendFlag(int remindSendFlag) {
                this.remindSendFlag = remindSendFlag;
            }

            public int getCompleteFlag() {
                return completeFlag;
            }

            public void setCompleteFlag(int completeFlag) {
                this.completeFlag = completeFlag;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Goods shown in a list row: name, photo, sku name and count. There are no ids, so a
             * row cannot point at a single good.
             */
            public static class GoodsListBean {
                private String goodsName;
                private String goodsPhoto;
                private String skuName;
                /**
                 * skuNum stays an int count; nothing here sums it into an order total.
                 */
                private int skuNum;

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsPhoto() {
                    return goodsPhoto;
                }

                public void setGoodsPhoto(String goodsPhoto) {
                    this.goodsPhoto = goodsPhoto;
                }

                public String getSkuName() {
                    return skuName;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                public int getSkuNum() {
                    return skuNum;
                }

                public void setSkuNum(int skuNum) {
                    this.skuNum = skuNum;
                }
            }
        }
    }
}
