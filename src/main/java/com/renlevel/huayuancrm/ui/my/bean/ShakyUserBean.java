/*
 * Holds a list of DataBean people, each with a name, user id and idcard string.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

public class ShakyUserBean {


    /**
     * name : 张三
     * userId : 1627217535190822577
     */

    public List<DataBean> list;

    public static class DataBean {
        public String name;
        public String userId;
        public String idcard;
    }

}
