/*
 * Holds one headline category with its read flag and timestamps, plus nested read states: a list
 * of NewsStatus entries keyed by type and a single CardStatus.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

public class HeadLineTitleBean {
    public String createTime;
    public int id;
    public String name;
    public boolean read;// 是否已读
    public String updateTime;
    public List<NewsStatus> newsStatus;
    public CardStatus cardStatus;

    public static class CardStatus{
        public boolean read;// 是否已读
        public int type;// 类型
    }

    public static class NewsStatus{
        public boolean read;// 是否已读
        public int type;// 类型 0 最新 1 最热

    }
}
