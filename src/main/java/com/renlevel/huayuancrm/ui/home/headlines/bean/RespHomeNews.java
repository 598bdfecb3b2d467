/*
 * Response for a news category: its id, name and list of articles, all as public fields with no
 * accessors.
 */
package com.renlevel.huayuancrm.ui.home.headlines.bean;

import java.util.List;

public class RespHomeNews {

    public String id;
    public String name;
    public List<DataBean> articles;

    public static class DataBean {
        public String id;
        public String type;
        public String title;
        public List<String> pic;
        public String time;
        public String viewCount;
        public String  forwardCount;
        /**
         * showType is the only numeric field; top is a string like the rest.
         */
        public int showType;
        public String top;
    }
}
