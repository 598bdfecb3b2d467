/*
 * Wraps a goodsList object that holds the list of selectable goods, each with an id, name, price,
 * photo and a selected flag. Only the innermost ListBean implements Serializable, so single
 * entries or lists of them can be put into a Bundle as serializable, but the two outer classes
 * cannot.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of goodsSelect(): goods that can be added to a live room.
 */
public class GoodsLiveBean {
    private GoodsListBean goodsList;

    public GoodsListBean getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(GoodsListBean goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * selected: 1 picked, 0 not picked, -1 cannot be picked.
         */
        public static class ListBean implements Serializable {
            private String goodsId;
            private String name;
            /**
             * A String, so formatting such as the ¥ prefix is done by the displaying code, and no
             * arithmetic happens here.
             */
            private String price;
            private String photo;
            /**
             * A primitive int defaulting to 0, so an entry without this field reads as not picked.
             */
            private int selected;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }
        }
    }
}
