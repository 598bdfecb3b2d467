/*
 * Wraps a list of VideoPlayBean. The no-arg constructor starts with an empty list, while the other
 * constructor and setList store the given reference, which may be null.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoListRelBean {

    List<VideoPlayBean> list = new ArrayList<>();

    public VideoListRelBean() {
    }

    public VideoListRelBean(List<VideoPlayBean> list) {
        this.list = list;
    }

    public List<VideoPlayBean> getList() {
        return list;
    }

    public void setList(List<VideoPlayBean> list) {
        this.list = list;
    }
}
