package com.renlevel.huayuancrm.ui.home.fragment.event;

/**
 * Banner entry of RespHomeList.DataBean.banner; nothing reads its fields.
 */
public class BannerBean {
}
