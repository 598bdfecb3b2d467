/*
 * Holds one page of headline items with total and pages counts.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

public class RespHeadLineBean {

    public List<HeadLineBean> list;

    public int total;
    public int pages;
}
