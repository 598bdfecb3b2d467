/*
 * Holds one article's text fields and counters through plain accessors with no checks. The
 * counters differ in type: viewCount and forwardCount are ints that read 0 when unset, while
 * likeCount is a String and like is a boxed Boolean, and both of those can be null.
 */
package com.renlevel.huayuancrm.ui.home.headlines.bean;

/**
 * Result of leadDetail() / leadNewDetail(): one headline article.
 */
public class LeadDetailBean {
    private String title;
    private String origin;
    private String time;
    /** HTML. */
    private String content;
    /** True when the user has liked it. */
    private Boolean like;
    /**
     * Primitive ints, so a missing count shows as 0 and cannot be told apart from a real zero.
     */
    private int viewCount;
    private int forwardCount;
    /**
     * A String rather than a number, so arithmetic such as adding one needs parsing first, and
     * parsing null or non-numeric text throws.
     */
    private String likeCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
}
