/*
 * Models a home list response as a single data wrapper whose DataBean holds six lists: banners,
 * modules, anchors, users, recommendations and sort tabs. The anchor and recommend lists share
 * AnchorBean, so one item type serves both.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import java.util.List;

public class RespHomeList {

    public DataBean data;

    public static class DataBean {
        public List<BannerBean> banner;
        public List<ModuleBean> module;
        public List<AnchorBean> anchor;
        public List<UserBean> user;
        public List<AnchorBean> recommend;
        public List<SortBean> sort;

        public static class ModuleBean {
            public int id;
            public String name;
            public String desc;
            public String image;
            public int link_type;
            public String link_url;
            public List<String>	avatar_list;
        }

        public static class AnchorBean {
            public String avatar;
            public String name;
            public String topic;
            public String hot_num;  //热度
            public String tag_icon;
            public String type_icon;
            public String type_value;
            public String thumb;
            /**
             * room_num is an int here but a String in UserBean, so the two cannot be compared
             * without converting one of them.
             */
            public int room_num;
        }
        /**
         * Pairs a display title with a type string, both kept as text.
         */
        public static class SortBean{

            public String title;
            public String type;

        }
        public static class UserBean{
            public String avatar;
            public String nickname;
            public String room_num;
            public String online;
            public String signature;
            public int sex;
            public int age;
            public List<String>	icon_list;

            public int im_id;

        }


    }
}
