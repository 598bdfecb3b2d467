/*
 * Plain data holder for one page of the user's own short videos. VideoMyListBean wraps a
 * VideoPageBean with the page count and ListBean items, and each item also holds a VideoPlayBean
 * from the live package. Accessors only store and return references.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean;
import java.util.List;

/**
 * Result of videoMyList(): the user's own short videos.
 */
public class VideoMyListBean {
    private VideoPageBean videoPage;

    public VideoPageBean getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(VideoPageBean videoPage) {
        this.videoPage = videoPage;
    }

    public static class VideoPageBean {
        /**
         * Only the page count is kept here, with no item total; it is 0 when absent.
         */
        private int pages;
        /**
         * The stored list itself, null when not set.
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

        public static class ListBean {
            private String roomId;
            private String photo;
            private String title;
            /**
             * A long that is 0 when absent; this class does not fix its unit.
             */
            private long time;
            /**
             * videoDuration, viewNum and commentNum are Strings, so they reach the caller as text
             * and need parsing for any arithmetic.
             */
            private String videoDuration;
            private String viewNum;
            private String commentNum;
            /**
             * A nested object held by reference, null when the item has none.
             */
            private VideoPlayBean video;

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

            public String getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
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
