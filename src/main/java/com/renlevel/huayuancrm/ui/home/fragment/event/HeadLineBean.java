package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

/**
 * One headline item; pic holds the cover image URLs and showType tells how they are laid out.
 */
public class HeadLineBean {
    public int forwardCount;// 转发数量
    public String id;// id
    public List<String> pic;// 封面
    public int showType;// 图片类型
    public String time;// 发送时间
    public String title;// 标题
    public boolean top;// 是否置顶
    public String type;// 标签名称
    public int viewCount;// 浏览数量
}
