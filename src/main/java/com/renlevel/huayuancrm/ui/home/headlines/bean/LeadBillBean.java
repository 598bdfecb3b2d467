/*
 * Holds one String, bill, returned exactly as set and null when absent.
 */
package com.renlevel.huayuancrm.ui.home.headlines.bean;

/**
 * Result of leadBill(): the poster image of a headline.
 */
public class LeadBillBean {
    /** Image URL. */
    private String bill;

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }
}
