/*
 * Order counts at two levels, companyOrderCountInfo and orderCountInfo, each a DataBean of agree,
 * refuse, auditing, paying and order counts, plus a top-level orderCount.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class TicketBean {
    public int orderCount;
    public DataBean companyOrderCountInfo;
    public DataBean orderCountInfo;
    /**
     * agreeCount : 1
     * refuseCount : 1
     * auditingCount : 1
     * payingCount : 1
     * orderCount : 1
     */

    public static class DataBean {
        public int agreeCount;
        public int refuseCount;
        public int auditingCount;
        public int payingCount;
        public int orderCount;
    }

    /**
     * The three private strings start empty rather than null, so the getters return non-null until
     * a setter passes null.
     */
    private String activityDetails = "";
    private String cardUrl= "";
    private String title= "";

    public String getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(String activityDetails) {
        this.activityDetails = activityDetails;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
