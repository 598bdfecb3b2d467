/*
 * Serializable holder for two staff lists that share the element type
 * CardListBean.CardPageBean.ListBean, so an entry can move between them without conversion.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.io.Serializable;
import java.util.List;

/**
 * mList  员工列表
 * unAgreeList 待审核员工
 */
public class StaffManagerBean implements Serializable {
    public List<CardListBean.CardPageBean.ListBean> unAgreeList;
    public List<CardListBean.CardPageBean.ListBean> mList;



}
