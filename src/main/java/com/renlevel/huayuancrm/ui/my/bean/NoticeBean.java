package com.renlevel.huayuancrm.ui.my.bean;

/**
 * One notice or message item.
 */
public class NoticeBean {


    /**
     * createTime : 1696237348000
     * expire : false
     * id : 1711564957251375105
     * read : true
     * relatedId : 1711564957219254272
     * title : 你的商户入住申请已提交
     * type : 2
     */

    public String content;
    /**
     * Creation time in epoch milliseconds, as in the sample 1696237348000.
     */
    public long createTime;
    public boolean expire;
    public String id;
    public boolean read;
    public String relatedId;
    public String title;
    public int type;

}
