/*
 * Holds a list of shelf goods. Compared with GoodsLiveBean's entries, each one carries a
 * roomGoodsId next to goodsId and an int status instead of a selected flag. The nested class is
 * not Serializable, so it cannot be passed in a Bundle as a serializable value.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.util.List;

/**
 * Result of liveGoods(): the goods shelf of a live room.
 */
public class GoodsLiveShelfBean {
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Also sent as JSON inside "shop" IM messages. status 0 is on the shelf.
     */
    public static class GoodsListBean {
        private String goodsId;
        /**
         * Kept apart from goodsId as a separate String; nothing here ties one to the other.
         */
        private String roomGoodsId;
        private String name;
        private String price;
        private String photo;
        /**
         * Defaults to 0 when unset, which under the class note reads as on the shelf, so an entry
         * lacking the field appears shelved.
         */
        private int status;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getRoomGoodsId() {
            return roomGoodsId;
        }

        public void setRoomGoodsId(String roomGoodsId) {
            this.roomGoodsId = roomGoodsId;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
