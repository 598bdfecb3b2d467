/*
 * Carries one live room's details as private fields with accessors. Because the class is
 * Serializable, Java serialization writes out and restores every field, including those with no
 * setter. Flags are plain ints whose 1/0 meanings are listed below, and their setters store any
 * int without checking it. The room id, status, name, photo, company id, pre time and the pull and
 * video URLs have getters only. The counters, several flags and the company details can be changed
 * in place.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间房间详情实体类
 */

public class LiveOpenBean implements Serializable {

    /**
     * videoUrl : 回放地址
     * roomId : 房间号
     * preFollow : 该直播预告是否已预约 1为已预约，0未预约
     * followFlag : 是否关注该直播间主播 1为已关注，0未关注
     * viewerNum : 当前直播间人数
     * viewerPhotos : 当前直播间用户头像（预告时，为该直播预告用户头像）
     * hasZkgx : 是否可以直播购物
     * userCollectFlag : 是否收藏，1收藏，0取消收藏
     * thumbsFlag : 是否点赞，1点赞，0取消点赞
     * followUserFlag : 是否关注该用户，1关注，0取消关注
     * selfFlag : 1是我创建的房间 0不是创建的
     */
    private int userCollectFlag;
    private int followUserFlag;
    private String roomId;
    /**
     * Getter only: preFollow and selfFlag cannot be changed through this class, unlike followFlag,
     * thumbsFlag and the collect and follow-user flags.
     */
    private int preFollow;
    private int followFlag;
    private int viewerNum;
    /**
     * Holds whatever reference was given to setViewerPhotos or filled in. It stays null until
     * then, since no list is created here.
     */
    private List<String> viewerPhotos;
    /**
     * Not covered by the list above. It has only a getter, so it keeps whatever value the object
     * was filled with.
     */
    private String userId;
    private int thumbsFlag;
    private int selfFlag;

    public String getUserId() {
        return userId;
    }

    public int getFollowUserFlag() {
        return followUserFlag;
    }

    public void setFollowUserFlag(int followUserFlag) {
        this.followUserFlag = followUserFlag;
    }

    public int getUserCollectFlag() {
        return userCollectFlag;
    }

    public void setUserCollectFlag(int userCollectFlag) {
        this.userCollectFlag = userCollectFlag;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public int getPreFollow() {
        return preFollow;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    /**
     * Like roomId, these have getters only, except remainingTime, which setRemainingTime can
     * overwrite.
     */
    private String companyId;
    private String status;
    private String photo;
    /**
     * A long, so it can hold values beyond the int range the flag fields use; nothing in this
     * class changes it over time.
     */
    private long remainingTime;
    private String pullUrl;

    public String getStatus() {
        return status;
    }

    public String getPhoto() {
        return photo;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getPreTime() {
        return preTime;
    }

    public String getName() {
        return name;
    }

    public int getThumbsFlag() {
        return thumbsFlag;
    }

    public void setThumbsFlag(int thumbsFlag) {
        this.thumbsFlag = thumbsFlag;
    }

    private String name;

    public String getCompanyId() {
        return companyId;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    private String videoUrl;
    private String preTime;
    /**
     * companyLevel is an int whose setter accepts any value without a range check.
     */
    private int companyLevel;
    private String companyLogo;
    private String companyName;
    private String groupId;//群组id

    private int hasZkgx;

    public int getCompanyLevel() {
        return companyLevel;
    }

    public void setCompanyLevel(int companyLevel) {
        this.companyLevel = companyLevel;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public int getHasZkgx() {
        return hasZkgx;
    }

    public void setHasZkgx(int hasZkgx) {
        this.hasZkgx = hasZkgx;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    /**
     * Declared after its accessors. Unlike pullUrl, it can be replaced through setPushUrl.
     */
    private String pushUrl;

    public int getViewerNum() {
        return viewerNum;
    }

    public void setViewerNum(int viewerNum) {
        this.viewerNum = viewerNum;
    }

    public List<String> getViewerPhotos() {
        return viewerPhotos;
    }

    public void setViewerPhotos(List<String> viewerPhotos) {
        this.viewerPhotos = viewerPhotos;
    }
}
