/*
 * Holds each home-page section as its own list or object, filled through setters and read back
 * unchanged by getters. Banners and subjects share BannerListBean, verticalScreenList reuses the
 * search ListBean, articleTypeList uses RespHomeNews and liveList extends the live list's item, so
 * those outside types define part of this shape. No field is defaulted, so an absent section reads
 * as null rather than as an empty list, and each caller must check for that before iterating.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;
import java.util.List;

/**
 * Result of homeIndex(): the sections of the home page.
 */
public class HomeIndexBean {
    private List<BannerListBean> bannerList;
    /**
     * Uses the same BannerListBean as bannerList, so subject tiles also carry event, eventId and
     * sizeRate.
     */
    private List<BannerListBean> subjectList;
    /** Vertical banners; shown through the goods list entry (ListBean.bannerList). */
    private List<ListBean> verticalScreenList;
    /**
     * Holds the same IconListBean type as HomeIconBean.iconList, so this list can be assigned to
     * that field without conversion.
     */
    private List<IconListBean> iconList;
    private List<RespHomeNews> articleTypeList;
    /**
     * A single item, next to the articleList list; ArticleTopBean and ArticleListBean have the
     * same two fields but are separate classes, so neither can be passed where the other is
     * expected.
     */
    private ArticleTopBean articleTop;
    private List<ArticleListBean> articleList;
    /**
     * LiveListBean adds nothing to the live list's item, so code written for that item accepts
     * these entries too.
     */
    private List<LiveListBean> liveList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<BannerListBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<ListBean> getVerticalScreenList() {
        return verticalScreenList;
    }

    public void setVerticalScreenList(List<ListBean> verticalScreenList) {
        this.verticalScreenList = verticalScreenList;
    }

    public List<IconListBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconListBean> iconList) {
        this.iconList = iconList;
    }

    public List<RespHomeNews> getArticleTypeList() {
        return articleTypeList;
    }

    public void setArticleTypeList(List<RespHomeNews> articleTypeList) {
        this.articleTypeList = articleTypeList;
    }

    public ArticleTopBean getArticleTop() {
        return articleTop;
    }

    public void setArticleTop(ArticleTopBean articleTop) {
        this.articleTop = articleTop;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveListBean> liveList) {
        this.liveList = liveList;
    }

    /**
     * event says where a tap goes and eventId its target; sizeRate is height / width of the
     * picture.
     */
    public static class BannerListBean {
        /**
         * Apart from event and sizeRate, every field here is a String that stays null when unset.
         */
        private String bannerId;
        private String source;
        /**
         * A primitive int, so it reads 0 when absent, and 0 cannot be told apart from an unset
         * value.
         */
        private int event;
        private String eventId;
        private String memo;
        /**
         * A layout can take height as width times this value, e.g. 750 wide at 0.4 gives 300 high;
         * when unset it is 0, which gives zero height.
         */
        private double sizeRate;

        public String getBannerId() {
            return bannerId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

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

        public double getSizeRate() {
            return sizeRate;
        }

        public void setSizeRate(double sizeRate) {
            this.sizeRate = sizeRate;
        }
    }

    /**
     * Has the same fields as ArticleListBean but is a separate class, so values are not
     * interchangeable between the two types.
     */
    public static class ArticleTopBean {
        private String articleId;
        private String title;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ArticleListBean {
        private String articleId;
        private String title;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A live or video tile of the home page: the same item as the live list's.
     */
    public static class LiveListBean extends LivePageBean.LivePageItemBean.ListBean {
    }
}
