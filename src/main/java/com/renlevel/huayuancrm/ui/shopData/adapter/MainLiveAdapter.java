/*
 * Reuses MainAllAdapter's rows and callbacks, adding only a paging setData that lets the adapter's
 * list grow across calls.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * MainAllAdapter for a member's live and video tabs, paged with a one-argument setData.
 */
public class MainLiveAdapter extends MainAllAdapter {

    /** MainAllAdapter's video-tap callback under this adapter's name. */
    public interface OnClickListenerVideoItem extends MainAllAdapter.OnClickListenerVideoItem {
    }

    /**
     * Takes the narrower listener type, so callers of this adapter need not name MainAllAdapter's
     * interface.
     */
    public void setOnClickListenerVideoItem(OnClickListenerVideoItem onClickListener) {
        super.setOnClickListenerVideoItem(onClickListener);
    }

    /**
     * Appends a page. Unlike MainAllAdapter.setData, {@link #list} keeps every page shown so far,
     * so the player opened from a tapped video gets all loaded videos. Rows are built with an
     * empty type, so a tap on the publisher's logo does not open the page already shown.
     */
    public void setData(List<PersonalListBean.ContentPageBean.ListBean> data) {
        // A null page leaves list and the rows exactly as they were.
        if (data == null) {
            return;
        }
        // The copy is taken before super.setData so earlier pages survive that call. Reassigning
        // list afterwards lets the accumulated copy replace whatever super left there.
        List<PersonalListBean.ContentPageBean.ListBean> all = new ArrayList<>(list);
        all.addAll(data);
        super.setData(data, "");
        list = all;
    }
}
