/*
 * A plain holder whose public lists start empty rather than null, so a reader can check their size
 * without testing for null; type picks which list the row reads.
 */
package com.renlevel.huayuancrm.ui.chat.data;

import com.renlevel.huayuancrm.ui.my.bean.NoticeBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the message list: type 1 shows the first notice of comment_list, type 2 the first
 * conversation of item_list.
 */
public class RespMessageBean {
    public int type;
    public List<NoticeBean> comment_list = new ArrayList<>();
    public List<V2TIMConversation> item_list = new ArrayList<>();
}
