/*
 * Gives several list responses one Serializable shape. The outer bean is either a followed shop,
 * with its company fields and status, or a poster item, with the public name, createTime and
 * imgUrl. A page of live rooms and short videos sits under livePage. The class nests itself
 * through list, so a response holding many shops or posters parses each entry as a LivePageBean
 * too. LivePageItemBean wraps the ListBean items with paging numbers, and a ListBean with
 * videoType 1 points to a VideoPlayBean. Nothing is validated or derived, so absent JSON keys stay
 * null or 0.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the live lists (livePage, status, videoStatus), of shopFollow() (list of followed
 * shops) and, item by item, of imgList() (posters: name, createTime, imgUrl).
 */
public class LivePageBean implements Serializable {
    /**
     * These three are public fields with no getters or setters, so callers read them directly,
     * unlike every other field here.
     */
    public String name;
    public String createTime;
    public String imgUrl;
    /**
     * status and videoStatus are ints here, while ListBean.status is an image URL string; the
     * shared name does not make them the same value.
     */
    private int status;
    private int videoStatus;
    private String companyId;
    private String companyName;
    private String companyLogo;
    /**
     * Recursive: each entry is itself a LivePageBean, so shop and poster entries carry their data
     * in the outer fields of that entry.
     */
    private List<LivePageBean> list;
    private LivePageItemBean livePage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public List<LivePageBean> getList() {
        return list;
    }

    public void setList(List<LivePageBean> list) {
        this.list = list;
    }

    public LivePageItemBean getLivePage() {
        return livePage;
    }

    public void setLivePage(LivePageItemBean livePage) {
        this.livePage = livePage;
    }

    /**
     * Paging wrapper: pages and total are the counts the server sends, and list holds only the
     * items of the page returned.
     */
    public static class LivePageItemBean implements Serializable {
        private int pages;
        private int total;
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * videoType 1 is a short video (video is filled); otherwise a live room.
         */
        public static class ListBean implements Serializable {
            private String roomId;
            private String userName;
            private String userImg;
            private String photo;
            /** Image URL of the live-state badge. */
            private String status;
            /**
             * A String here, unlike VideoPlayBean.viewNum, which may also hold a number; nothing
             * in this bean parses it.
             */
            private String viewNum;
            private int videoType;
            /**
             * Meaningful only when videoType is 1; for a live room it can be null, so check
             * videoType before dereferencing it.
             */
            private VideoPlayBean video;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public VideoPlayBean getVideo() {
                return video;
            }

            public void setVideo(VideoPlayBean video) {
                this.video = video;
            }
        }
    }
}
