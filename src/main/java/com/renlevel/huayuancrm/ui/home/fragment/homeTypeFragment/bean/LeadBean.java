/*
 * Holds three lists, tops, banners and cards, each of its own nested type, set and read through
 * plain accessors with no checks. TopsBean and BannersBean share id, title, type and time;
 * TopsBean adds top and BannersBean adds pic, while CardsBean has only pic. Every field, time
 * included, is a String, so any parsing or ordering of dates happens outside this class. Lists
 * that were never set read as null.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import java.util.List;

/**
 * Result of lead(): the headline page's pinned items, banners and cards.
 */
public class LeadBean {
    private List<TopsBean> tops;
    private List<BannersBean> banners;
    private List<CardsBean> cards;

    public List<TopsBean> getTops() {
        return tops;
    }

    public void setTops(List<TopsBean> tops) {
        this.tops = tops;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public static class TopsBean {
        private String id;
        /**
         * Held as a String, not a boolean, so no true or false check happens here; it is returned
         * exactly as set.
         */
        private String top;
        private String title;
        private String type;
        /**
         * Stored as text, so this class never parses or validates it; the same holds for time in
         * BannersBean.
         */
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class BannersBean {
        private String id;
        private String pic;
        private String title;
        private String type;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Has no id, title or type, only the picture, so a card cannot be matched to a top or banner
     * from this data alone.
     */
    public static class CardsBean {
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
