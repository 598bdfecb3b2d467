/*
 * Wraps one page of ticket orders: orders holds the page count and the rows. Each row mixes public
 * fields read directly with private fields behind accessors. The holder keeps no logic, so the
 * status text, the statusType code and the client-side orderCount are stored exactly as given.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of ticketOrder() / ticketCompanyOrder(): one page of lottery-ticket orders.
 */
public class TicketOrderBean {
    /**
     * Null until set; the page count and rows are only reachable through it.
     */
    private OrdersBean orders;

    public OrdersBean getOrders() {
        return orders;
    }

    public void setOrders(OrdersBean orders) {
        this.orders = orders;
    }

    public static class OrdersBean {
        /**
         * Page count; 0 when never set.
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
         * orderCount is set on the client on the first row of each status group.
         */
        public static class ListBean {
            /**
             * Readable through getId() but with no setter, so it can only be written directly.
             */
            public String id;
            public String createrName;
            public String memo;
            public String paymentAmount;
            /**
             * Defaults to 0, so rows not at the start of a group keep 0 unless something writes
             * them.
             */
            public int orderCount;
            private String fromCompanyName;
            private String orderMoney;
            private String orderNo;
            /**
             * Status as text, while statusType carries it as an int; the two are stored separately
             * and nothing here keeps them in step.
             */
            private String status;
            private int statusType;
            /**
             * Time value as a long, 0 when never set.
             */
            private long ctime;

            public String getId() {
                return id;
            }

            public String getFromCompanyName() {
                return fromCompanyName;
            }

            public void setFromCompanyName(String fromCompanyName) {
                this.fromCompanyName = fromCompanyName;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getStatusType() {
                return statusType;
            }

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }

            public long getCtime() {
                return ctime;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }
        }
    }
}
