/*
 * Holds string constants only. The right codes are what getRight compares against a user's auths,
 * and the points-task codes are what toTask switches on. Every value equals its own name, so a
 * code from the server matches by plain string equality. As compile-time constants, they also
 * serve as case labels in toTask.
 */
package com.renlevel.huayuancrm.common.base;

/** Staff right codes (APP_*, as in a user's auths) and points-task codes (TASK_*, for addScoreOperation). */
public final class Constants {

    private Constants() {
    }

    // ---- rights: each value is the code itself, as WorkBenchFragment compares the auths ----
    /** Publish and edit goods. */
    public static final String APP_GOODS_SAVE = "APP_GOODS_SAVE";
    /** Manage goods categories. */
    public static final String APP_GOODS_TYPE = "APP_GOODS_TYPE";
    /** Manage staff (cards) and add staff. */
    public static final String APP_CARD = "APP_CARD";
    /** Remove a staff member. */
    public static final String APP_CARD_REMOVE = "APP_CARD_REMOVE";
    /** See a staff member's customers. */
    public static final String APP_CARD_DETAIL = "APP_CARD_DETAIL";
    /** Approve staff join requests. */
    public static final String APP_CARD_AUDIT = "APP_CARD_AUDIT";
    /** Edit the company information. */
    public static final String APP_COMPANY_INFO = "APP_COMPANY_INFO";
    /** Manage the company's official website. */
    public static final String APP_COMPANY_WEBSITE = "APP_COMPANY_WEBSITE";
    /** The store QR code (company card). */
    public static final String APP_COMPANY_CARD = "APP_COMPANY_CARD";
    /** Live streams, videos and dynamics of the shop. */
    public static final String APP_LIVE = "APP_LIVE";
    /** Add lottery tickets (culture festival). */
    public static final String APP_TICKET_ADD = "APP_TICKET_ADD";
    /** Shop administrator: holds every right of the shop. */
    public static final String APP_SHOP_MANAGER = "APP_SHOP_MANAGER";

    // ---- points tasks ----
    public static final String TASK_VIEW_VIDEO = "TASK_VIEW_VIDEO";
    /**
     * toTask opens the posts page of the dynamics tab for this code.
     */
    public static final String TASK_VIEW_DYNAMIC = "TASK_VIEW_DYNAMIC";
    /**
     * This code and the other article codes have no case in toTask, so they fall to the home page.
     */
    public static final String TASK_VIEW_ARTICLE = "TASK_VIEW_ARTICLE";
    public static final String TASK_THUMBSUP_VIDEO = "TASK_THUMBSUP_VIDEO";
    public static final String TASK_THUMBSUP_ARTICLE = "TASK_THUMBSUP_ARTICLE";
    public static final String TASK_SHARE_VIDEO = "TASK_SHARE_VIDEO";
    public static final String TASK_SHARE_ARTICLE = "TASK_SHARE_ARTICLE";
    public static final String TASK_SHARE_GOODS = "TASK_SHARE_GOODS";
    /** Share a headline as a picture (poster card). */
    public static final String TASK_FORWARD_CARD = "TASK_FORWARD_CARD";
    public static final String TASK_COMMENT_ARTICLE = "TASK_COMMENT_ARTICLE";
    public static final String TASK_COLLECTION_GOODS = "TASK_COLLECTION_GOODS";
    /**
     * Also has no case in toTask and lands on the home tab.
     */
    public static final String TASK_INVITATION_REGISTER = "TASK_INVITATION_REGISTER";
    /**
     * toTask opens CertAuthActivity for this code.
     */
    public static final String TASK_REAL_USER = "TASK_REAL_USER";
    /**
     * toTask opens PersonalInformationActivity for this code, with the saved avatar and user name.
     */
    public static final String TASK_EDIT_USERINFO = "TASK_EDIT_USERINFO";
}
