/*
 * Holds one page of group-buying offers together with banner entries, as nested beans with paired
 * accessors and no logic. GroupPageBean carries the total page count and that page's offers; each
 * ListBean is one offer, and each BannerListBean one banner. Every object field is null and every
 * number 0 until set, so callers must handle a missing groupPage or bannerList.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import java.util.List;

/**
 * Result of grouplist(): group-buying offers and the banners above them.
 */
public class GroupBuyingBean {
    /**
     * Null when unset, and getGroupPage().getList() then throws, so check it first.
     */
    private GroupPageBean groupPage;
    private List<BannerListBean> bannerList;

    public GroupPageBean getGroupPage() {
        return groupPage;
    }

    public void setGroupPage(GroupPageBean groupPage) {
        this.groupPage = groupPage;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public static class GroupPageBean {
        /**
         * The total number of pages rather than a page index; stays 0 when unset.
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
         * time is the end of the offer; the list turns it into the milliseconds left.
         */
        public static class ListBean {
            private String groupId;
            private String title;
            private String photo;
            /**
             * removePrice and groupBuyingPrice are Strings, so they are kept exactly as received
             * and must be parsed before any arithmetic.
             */
            private String removePrice;
            private String groupBuyingPrice;
            /**
             * An int count whose default is 0, so an unset value and a real zero look the same.
             */
            private int num;
            /**
             * The remainder is the end minus the current time in the same unit; for example, an
             * end of 1,000,000 and a current time of 940,000 leave 60,000, and an offer that has
             * already ended yields a negative difference.
             */
            private long time;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getRemovePrice() {
                return removePrice;
            }

            public void setRemovePrice(String removePrice) {
                this.removePrice = removePrice;
            }

            public String getGroupBuyingPrice() {
                return groupBuyingPrice;
            }

            public void setGroupBuyingPrice(String groupBuyingPrice) {
                this.groupBuyingPrice = groupBuyingPrice;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }

    /**
     * event says where a tap goes and eventId its target.
     */
    public static class BannerListBean {
        private String source;
        /**
         * event is an int code whose values are not defined in this class; eventId stays a String
         * whatever kind of target it names.
         */
        private int event;
        private String eventId;
        private String memo;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getEvent() {
            return event;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
