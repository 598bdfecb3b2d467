/*
 * Carries the order confirmation data from the server: the delivery address, the order totals and
 * one SupplierListBean per supplier with its goods. Nothing here computes a price; every total is
 * taken as delivered. The one field the client writes is each supplier's remark, which is filled
 * in on the confirmation screen and sent back when the order is saved.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of orderConfirm(): default address, totals and the goods split per supplier.
 */
public class OrderConfirmBean {
    /**
     * A flat address with a single address string, unlike the split fields of
     * AddressListBean.ListBean; null until set.
     */
    private AddressBean address;
    /**
     * The server sends two totals, total as text and totalPrice as a number; no code here keeps
     * them in step.
     */
    private String total;
    private double totalPrice;
    /**
     * Null until set; one entry per supplier whose goods are in the order.
     */
    private List<SupplierListBean> supplierList;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<SupplierListBean> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<SupplierListBean> supplierList) {
        this.supplierList = supplierList;
    }

    /**
     * Only what the confirmation needs: id, receiver, phone and one address line.
     */
    public static class AddressBean {
        private String addressId;
        private String receiveName;
        private String receivePhone;
        private String address;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * remark is typed in by the user and sent back with orderSave().
     */
    public static class SupplierListBean {
        private String companyId;
        private String companyLogo;
        private String companyName;
        /**
         * The supplier's own subtotal as sent; nothing here checks that the suppliers' subtotals
         * add up to the order total.
         */
        private double totalPrice;
        private String remark;
        /**
         * Null until set.
         */
        private List<GoodsListBean> goodsList;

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

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One good in a supplier's part of the order, identified by goodsSpecId and shopChatId
         * rather than by a goods id.
         */
        public static class GoodsListBean {
            private String goodsSpecId;
            /**
             * Quantity as an int; nothing here limits it.
             */
            private int num;
            private String shopChatId;
            private String name;
            private String photo;
            private String specName;

            public String getGoodsSpecId() {
                return goodsSpecId;
            }

            public void setGoodsSpecId(String goodsSpecId) {
                this.goodsSpecId = goodsSpecId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getShopChatId() {
                return shopChatId;
            }

            public void setShopChatId(String shopChatId) {
                this.shopChatId = shopChatId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }
        }
    }
}
