/*
 * Models a mixed feed page. ContentPageBean holds the page count and a list of ListBean entries,
 * each tagged by type and carrying the poster's user and company details plus one payload. The
 * payload is read from dynamic (a DynamicsMainBean), live (the nested LiveBean), video (a
 * VideoPlayBean) or goods (a list of GoodsBean). A renderer must choose by type before reading a
 * payload, because the unfilled members are null. LiveBean repeats the user and company fields, so
 * the same details can sit both on the entry and inside its live payload.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean;
import java.util.List;

/**
 * Result of personalList() / homeFollow(): a feed of dynamics, lives, videos and goods.
 */
public class PersonalListBean {
    private ContentPageBean contentPage;

    public ContentPageBean getContentPage() {
        return contentPage;
    }

    public void setContentPage(ContentPageBean contentPage) {
        this.contentPage = contentPage;
    }

    /**
     * pages counts pages, not entries; the size of list is the number of entries on this page.
     */
    public static class ContentPageBean {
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
         * type: 1 live, 2 dynamic, 3 video, 4 goods; only the matching member is filled.
         */
        public static class ListBean {
            /**
             * Read type first. For example, with type 3 the payload is getVideo(), while
             * getLive(), getDynamic() and getGoods() return null. An unset type reads 0, which
             * matches none of the listed kinds.
             */
            private int type;
            /**
             * A long, so values past the int range fit; it reads 0 when unset.
             */
            private long time;
            private String userId;
            private String userImg;
            private String userName;
            private String companyName;
            private String companyLogo;
            /**
             * A float, so a level such as 3.5 keeps its fraction; it reads 0.0 when unset.
             */
            private float companyLevel;
            /**
             * Stored as the int it arrives as, with no meaning given to it here; it reads 0 when
             * unset.
             */
            private int hasZkgx;
            private String position;
            /**
             * DynamicsMainBean and VideoPlayBean are imported from the home and live packages, so
             * changing those classes changes what this feed entry carries.
             */
            private DynamicsMainBean dynamic;
            private LiveBean live;
            private VideoPlayBean video;
            /**
             * goods is a list even when it holds a single item. It is null, not empty, on entries
             * that are not goods items, so check it before iterating.
             */
            private List<GoodsBean> goods;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public float getCompanyLevel() {
                return companyLevel;
            }

            public void setCompanyLevel(float companyLevel) {
                this.companyLevel = companyLevel;
            }

            public int getHasZkgx() {
                return hasZkgx;
            }

            public void setHasZkgx(int hasZkgx) {
                this.hasZkgx = hasZkgx;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public DynamicsMainBean getDynamic() {
                return dynamic;
            }

            public void setDynamic(DynamicsMainBean dynamic) {
                this.dynamic = dynamic;
            }

            public LiveBean getLive() {
                return live;
            }

            public void setLive(LiveBean live) {
                this.live = live;
            }

            public VideoPlayBean getVideo() {
                return video;
            }

            public void setVideo(VideoPlayBean video) {
                this.video = video;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Static nested like the other payload types. It copies the poster's user and company
             * fields, so a live payload can be read without its enclosing entry.
             */
            public static class LiveBean {
                private String roomId;
                private String photo;
                private String title;
                /** Image URL of the live-state badge. */
                private String status;
                private long time;
                private String userId;
                private String userImg;
                private String userName;
                private String companyName;
                /**
                 * The same kind of float level as the entry's own companyLevel, but a separate
                 * copy; nothing keeps the two equal.
                 */
                private float companyLevel;
                private int hasZkgx;
                private String position;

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

                /**
                 * Returns a String, unlike the int status in LiveMyBean, so code written for one
                 * room model cannot test this status the same way.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserImg() {
                    return userImg;
                }

                public void setUserImg(String userImg) {
                    this.userImg = userImg;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public float getCompanyLevel() {
                    return companyLevel;
                }

                public void setCompanyLevel(float companyLevel) {
                    this.companyLevel = companyLevel;
                }

                public int getHasZkgx() {
                    return hasZkgx;
                }

                public void setHasZkgx(int hasZkgx) {
                    this.hasZkgx = hasZkgx;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }
            }

            /**
             * Carries only an id and a single photo string per item; no other goods details are
             * part of this feed entry.
             */
            public static class GoodsBean {
                private String goodsId;
                private String photo;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }
        }
    }
}
