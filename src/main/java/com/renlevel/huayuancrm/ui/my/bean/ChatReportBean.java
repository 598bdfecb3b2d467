/*
 * Report entry with an id, numeric status, type code and detail text, plus an isSelect flag for
 * choosing it.
 */
package com.renlevel.huayuancrm.ui.my.bean;

public class ChatReportBean {

    /**
     * id : s56oa1630745956000
     * status : 20
     * type : dyyw
     */

    public String id;
    public int status;
    public String type;
    public String detail;
    public boolean isSelect;
}
