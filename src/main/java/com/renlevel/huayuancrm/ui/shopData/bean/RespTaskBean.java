/*
 * Response for the task list: sign-in state, total score as BigDecimal, and three TaskBean lists.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import java.math.BigDecimal;
import java.util.List;

public class RespTaskBean {

    public boolean isSign;
    public BigDecimal totalScore;
    public List<TaskBean> list;


    public List<TaskBean> newUserTasks;
    public List<TaskBean> dailyTasks;


}
