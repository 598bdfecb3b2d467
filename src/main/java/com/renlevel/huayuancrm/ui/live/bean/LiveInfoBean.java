/*
 * Holds the live announcement that liveInfo() returns, as plain private values with getters and
 * setters, and implements Serializable so that it and its nested TypesBean can be written with
 * Java serialization. Nothing is derived or checked, so any key the response lacks stays null, 0
 * or 0L. Only the type field says whether the rest describes anything, and remainingTime is the
 * one field meant to change after parsing.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of liveInfo(): type 0 means no announced live is pending; otherwise the announcement is
 * described.
 */
public class LiveInfoBean implements Serializable {
    /**
     * Compare with 0 before reading the other fields, because the bean does not clear them when
     * type is 0.
     */
    private int type;
    /**
     * Categories of the announced live, each one an id paired with a display name; this stays null
     * when the response has none.
     */
    private List<TypesBean> types;
    private String roomId;
    private String name;
    private String photo;
    private String preTime;
    /**
     * goodsNum and goodsPhotos are set separately, so nothing keeps the count equal to the size of
     * the photo list.
     */
    private int goodsNum;
    private List<String> goodsPhotos;
    /** Milliseconds left before the announced start; the countdown writes it back. */
    private long remainingTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getPreTime() {
        return preTime;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public List<String> getGoodsPhotos() {
        return goodsPhotos;
    }

    public void setGoodsPhotos(List<String> goodsPhotos) {
        this.goodsPhotos = goodsPhotos;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    /**
     * One category of the announcement. It is also Serializable, so the whole LiveInfoBean graph
     * serializes without error.
     */
    public static class TypesBean implements Serializable {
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
