/*
 * One page of NoticeBean items with the total item count and page count.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

public class OfficialBean {
    public int total;
    public int pages;
    public List<NoticeBean> list;
}
