/*
 * Carries a list of the same banner items BannerHomeAdapter renders; the setter stores the
 * caller's list and the getter returns it.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;

import java.util.List;

public class HomeAdBean {

    private List<HomeIndexBean.BannerListBean> adList;

    public List<HomeIndexBean.BannerListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<HomeIndexBean.BannerListBean> adList) {
        this.adList = adList;
    }
}
