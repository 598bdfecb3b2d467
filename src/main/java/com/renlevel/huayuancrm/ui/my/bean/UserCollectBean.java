/*
 * Holds the collected goods as one page of rows plus a separate list of goods types. The types are
 * not linked to the rows by any field here, so filtering rows by type is left to the caller.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

/**
 * Result of userCollect(): collected goods and the goods types used as tabs.
 */
public class UserCollectBean {
    private GoodsPageBean goodsPage;
    /**
     * Null until set; its entries pair a typeId with a typeName.
     */
    private List<TypeListBean> typeList;

    public GoodsPageBean getGoodsPage() {
        return goodsPage;
    }

    public void setGoodsPage(GoodsPageBean goodsPage) {
        this.goodsPage = goodsPage;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public static class GoodsPageBean {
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

        /**
         * One collected goods row; it has no typeId, so rows cannot be grouped by the types in
         * typeList from this data alone.
         */
        public static class ListBean {
            /**
             * goodsId is the row's only key; it is null until set.
             */
            private String goodsId;
            private String goodsName;
            private String photo;
            /**
             * Price as text, unlike the double price in the cart rows, so it is never parsed here.
             */
            private String price;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * Pairs a typeId with a typeName, both null until set.
     */
    public static class TypeListBean {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
