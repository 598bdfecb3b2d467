/*
 * One page of PayBillBean records with total and page counts.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

public class PayRecordBean {
    /** total : 1 */
    public int total;
    /** pages : 1 */
    public int pages;

    public List<PayBillBean> list;

}
