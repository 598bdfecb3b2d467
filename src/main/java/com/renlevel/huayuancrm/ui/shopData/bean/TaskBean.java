/*
 * Describes one task with its title, score, status and button text, plus a list of operations each
 * giving a name, code and status. score is a BigDecimal, so it keeps decimal digits such as the
 * sample's exactly.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.math.BigDecimal;
import java.util.List;

public class TaskBean {


    /**
     * createTime : 1724640166140
     * iconUrl : group1/M00/04/4E/rBA6u2bJlN6EUO2MAAAAAAAAAAA557.svg
     * combination : 1
     * detail : 分享首页
     * id : 34
     * score : 10.00000
     * sort : 1
     * title : 首页分享
     * type : 1
     */

    public long createTime;
    public String iconUrl;
    public int combination;
    public String detail;
    public String id;
    public BigDecimal score;
    public int sort;
    public String title;
    public int type;
    public int status;
    public String buttonText;//按钮显示内容
    public List<DataBean> operations;


    public static class DataBean {
        public String name;//类型：fileType(素材类型:0301图片     0302视频  ),goodsCount(商品数量)
        public String code;
        public int status;
    }


}
