/*
 * Models one short video for feeds and players. It carries identity and media fields plus three
 * counts that may arrive as text or as numbers. Each count goes through two private helpers:
 * text() turns the stored Object into display text and number() turns it into an int, so every
 * getter works whether Gson or a setter stored the value last. A player that changes a count reads
 * it with a ...2() getter, adjusts it and writes the int back; after that, the text getter shows
 * the new number. Sizes and flags are plain ints that default to 0.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.io.Serializable;

/**
 * One short video of the video feeds and the player screens.
 * <p>
 * viewNum, collectNum and commentNum arrive as display text (a number, or text such as
 * "1.2万") and are shown with getViewNum() / getCollectNum() / getCommentNum(). The players
 * count them up or down with the int setters and the ...2() getters, which read the value as a
 * plain number (0 when it is not one). Kotlin callers assign those three fields directly with an
 * Int (video.viewNum = bean.viewNum2), so they are public and typed Object: they hold the value
 * Gson read (String or Double) or the number last set.
 */
public class VideoPlayBean implements Serializable {
    private String roomId;
    private String userId;
    private String videoUrl;
    private String photo;
    private String name;
    private String cardName;
    private String cardImg;
    /**
     * width and height are 0 when the response lacks them, so any ratio computed from them needs a
     * zero check.
     */
    public int width;
    public int height;
    public int forwardNum;
    public Object viewNum;
    public Object collectNum;
    public Object commentNum;
    private int userCollectFlag;
    private int collectFlag;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getViewNum() {
        return text(viewNum);
    }

    /**
     * Replaces whatever Gson stored with an Integer, so text such as "1.2万" is gone afterwards;
     * after setViewNum(5), getViewNum() returns "5".
     */
    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Examples: a Double 12.0 gives 12, a String " 37 " gives 37, and "1.2万" gives 0.
     */
    public int getViewNum2() {
        return number(viewNum);
    }

    public String getCollectNum() {
        return text(collectNum);
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCollectNum2() {
        return number(collectNum);
    }

    public String getCommentNum() {
        return text(commentNum);
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum2() {
        return number(commentNum);
    }

    public int getUserCollectFlag() {
        return userCollectFlag;
    }

    public void setUserCollectFlag(int userCollectFlag) {
        this.userCollectFlag = userCollectFlag;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    /** A number is shown without a fraction (Gson reads JSON numbers as 12.0); null as "0". */
    private static String text(Object value) {
        if (value == null) {
            return "0";
        }
        // longValue drops any fraction, so 12.7 shows as "12"; a String is returned unchanged.
        if (value instanceof Number) {
            return String.valueOf(((Number) value).longValue());
        }
        return value.toString();
    }

    /**
     * Reads a count as an int. A Number is truncated by intValue, a String is trimmed, parsed as a
     * double and then cast, and null or unparsable text gives 0.
     */
    private static int number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                // Parsing as a double accepts both "12" and "12.0". The cast drops any fraction,
                // and a value beyond int range clamps to Integer.MAX_VALUE or MIN_VALUE, as Java's
                // narrowing rule requires.
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException ignored) {
                // display text such as "1.2万" has no exact count
            }
        }
        return 0;
    }
}
