/*
 * Combines a top-level status, the most recent room (RoomLastBean) and a paged list of rooms
 * (RoomsBean). Each RoomsBean entry has the same seven fields as RoomLastBean, but the two are
 * separate classes with no shared parent. Code that shows both must read each class's own getters
 * or copy between them. A field added to one class is not added to the other.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.util.List;

/**
 * Result of liveMy(): the user's latest live room and the page of earlier rooms.
 */
public class LiveMyBean {
    /**
     * This status is separate from RoomLastBean.status and from each listed room's status; setting
     * one never changes the others.
     */
    private int status;
    /**
     * roomLast stays null when never set, so check it before reading room details from it.
     */
    private RoomLastBean roomLast;
    private RoomsBean rooms;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RoomLastBean getRoomLast() {
        return roomLast;
    }

    public void setRoomLast(RoomLastBean roomLast) {
        this.roomLast = roomLast;
    }

    public RoomsBean getRooms() {
        return rooms;
    }

    public void setRooms(RoomsBean rooms) {
        this.rooms = rooms;
    }

    /**
     * Static nested, so it can be created without an enclosing LiveMyBean instance.
     */
    public static class RoomLastBean {
        private String roomId;
        private String photo;
        private String title;
        /**
         * time and preTime are longs, so values beyond the int range fit. Both read 0 when unset.
         */
        private long time;
        private long preTime;
        private int status;
        /**
         * viewNum is text, not a number, so comparing or adding view counts needs parsing first.
         */
        private String viewNum;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getPreTime() {
            return preTime;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getViewNum() {
            return viewNum;
        }

        public void setViewNum(String viewNum) {
            this.viewNum = viewNum;
        }
    }

    /**
     * pages gives the page count for the room list, and the list holds only the rooms of this
     * page. An unset pages reads 0.
     */
    public static class RoomsBean {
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

        public static class ListBean {
            private String roomId;
            private String photo;
            private String title;
            private long time;
            private long preTime;
            private int status;
            /**
             * viewNum here is text, as in RoomLastBean, so the same parsing applies before any
             * arithmetic.
             */
            private String viewNum;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public long getPreTime() {
                return preTime;
            }

            public void setPreTime(long preTime) {
                this.preTime = preTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
