/*
 * Holds one feed entry as mutable fields with paired accessors, plus two nested lists: the
 * comments under it and the users who liked it. No method computes anything, and getters return
 * the stored references as they are, so a caller that edits a returned list edits this bean's
 * list. Numeric fields start at 0 and objects at null until set, so a consumer must tolerate null
 * photos, title or lists. CommentListBean and ThumbsImgListBean each offer a no-argument
 * constructor and an all-fields one.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean;

import java.util.List;

/**
 * One dynamic (post or article) of the dynamic feeds. type 1 is an article.
 */
public class DynamicsMainBean {
    private String dynamicId;
    private String userId;
    private String userName;
    private String userImg;
    private String userChatId;
    private String companyId;
    private String companyName;
    /**
     * A float rather than an int, so fractional levels such as 3.5 are kept as sent.
     */
    private float companyLevel;
    private String position;
    /**
     * No default is applied, so title and photos read as null when they were never set.
     */
    private String title;
    /** Comma-separated image URLs; the cover for an article. */
    private String photos;
    /**
     * Defaults to 0 when never set, which is not the article value 1.
     */
    private int type;
    private int isZk;
    /** 1 when the dynamic is the user's own. */
    private int userSelfFlag;
    /** 1 when the user follows the author. */
    private int followFlag;
    /** 1 when the user has liked it. */
    private int thumbsFlag;
    /**
     * doThumbsNum and commentNum are plain int counters; nothing here ties them to the sizes of
     * thumbsImgList and commentList.
     */
    private int doThumbsNum;
    private int commentNum;
    /**
     * Stored as a long; this class applies no unit or conversion.
     */
    private long time;
    /**
     * Null until set; getCommentList() returns this same list, not a copy.
     */
    private List<CommentListBean> commentList;
    /**
     * Entries carry the same four fields as DynamicThumbsBean, so one can be built from the other
     * field by field.
     */
    private List<ThumbsImgListBean> thumbsImgList;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUserChatId() {
        return userChatId;
    }

    public void setUserChatId(String userChatId) {
        this.userChatId = userChatId;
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

    public float getCompanyLevel() {
        return companyLevel;
    }

    public void setCompanyLevel(float companyLevel) {
        this.companyLevel = companyLevel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsZk() {
        return isZk;
    }

    public void setIsZk(int isZk) {
        this.isZk = isZk;
    }

    public int getUserSelfFlag() {
        return userSelfFlag;
    }

    public void setUserSelfFlag(int userSelfFlag) {
        this.userSelfFlag = userSelfFlag;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public int getThumbsFlag() {
        return thumbsFlag;
    }

    /**
     * Only the flag changes; doThumbsNum and thumbsImgList are not adjusted, so a caller toggling
     * a like must update those itself.
     */
    public void setThumbsFlag(int thumbsFlag) {
        this.thumbsFlag = thumbsFlag;
    }

    public int getDoThumbsNum() {
        return doThumbsNum;
    }

    public void setDoThumbsNum(int doThumbsNum) {
        this.doThumbsNum = doThumbsNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Likewise independent of commentList; adding a comment to the list leaves this count
     * unchanged.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Stores the reference as given; null is accepted and later read back as null.
     */
    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public List<ThumbsImgListBean> getThumbsImgList() {
        return thumbsImgList;
    }

    public void setThumbsImgList(List<ThumbsImgListBean> thumbsImgList) {
        this.thumbsImgList = thumbsImgList;
    }

    /**
     * replyUserName is empty for a comment that replies to nobody.
     */
    public static class CommentListBean {
        /**
         * The picture field here is userLogo, whereas the outer bean and ThumbsImgListBean call it
         * userImg.
         */
        private String companyId;
        private String content;
        private String replyUserName;
        private String userName;
        private String userChatId;
        private String userLogo;
        private long time;
        private String userId;

        /**
         * Leaves all strings null and time 0, for callers that fill the bean through setters.
         */
        public CommentListBean() {
        }

        /**
         * Takes eight arguments in field order, seven of them Strings, so swapped arguments still
         * compile; for example, passing userName before replyUserName would show the author as the
         * reply target.
         */
        public CommentListBean(
                String companyId, String content, String replyUserName, String userName,
                String userChatId, String userLogo, long time, String userId) {
            this.companyId = companyId;
            this.content = content;
            this.replyUserName = replyUserName;
            this.userName = userName;
            this.userChatId = userChatId;
            this.userLogo = userLogo;
            this.time = time;
            this.userId = userId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserChatId() {
            return userChatId;
        }

        public void setUserChatId(String userChatId) {
            this.userChatId = userChatId;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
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
    }

    public static class ThumbsImgListBean {
        private String userImg;
        private String userChatId;
        private String userName;
        private String userId;

        /**
         * Leaves all four strings null for setter-based filling.
         */
        public ThumbsImgListBean() {
        }

        /**
         * Argument order is userImg, userChatId, userName, userId, all Strings, so a swap still
         * compiles; userId comes last here, while DynamicThumbsBean declares it first.
         */
        public ThumbsImgListBean(
                String userImg, String userChatId, String userName, String userId) {
            this.userImg = userImg;
            this.userChatId = userChatId;
            this.userName = userName;
            this.userId = userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserChatId() {
            return userChatId;
        }

        public void setUserChatId(String userChatId) {
            this.userChatId = userChatId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
