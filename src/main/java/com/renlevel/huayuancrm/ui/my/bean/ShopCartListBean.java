/*
 * Models the cart as suppliers, each owning its goods rows, with a selection flag at both levels
 * that the holder only stores. Setting a supplier's flag never touches its goods' flags, and the
 * reverse holds too, so code that checks a whole supplier must walk goodsList and set each row
 * itself.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of shopCartList(): cart goods grouped by supplier. isCheck is the local selection state.
 */
public class ShopCartListBean {
    /**
     * Null until set, so callers must handle null as well as an empty list.
     */
    private List<SupplierListBean> supplierList;

    public List<SupplierListBean> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<SupplierListBean> supplierList) {
        this.supplierList = supplierList;
    }

    public static class SupplierListBean {
        /**
         * Defaults to false, so every supplier starts unchecked.
         */
        private boolean isCheck;
        private String companyName;
        /**
         * Null until set; iterating it without a null check throws.
         */
        private List<GoodsListBean> goodsList;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsListBean {
            /**
             * Independent of the supplier's isCheck; defaults to false.
             */
            private boolean isCheck;
            private String goodsId;
            private String goodsName;
            /**
             * Text describing the chosen spec whose id is specId.
             */
            private String specAttribute;
            private String photo;
            /**
             * Quantity of this row as an int; defaults to 0 when never set.
             */
            private int num;
            private String specId;
            /**
             * Identifies the cart row itself, as distinct from goodsId and specId, which identify
             * the goods and the chosen spec.
             */
            private String shopCartId;
            /**
             * Unit price as a double, 0.0 when never set, unlike the text prices in the other
             * beans.
             */
            private double price;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }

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

            public String getSpecAttribute() {
                return specAttribute;
            }

            public void setSpecAttribute(String specAttribute) {
                this.specAttribute = specAttribute;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getShopCartId() {
                return shopCartId;
            }

            public void setShopCartId(String shopCartId) {
                this.shopCartId = shopCartId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
