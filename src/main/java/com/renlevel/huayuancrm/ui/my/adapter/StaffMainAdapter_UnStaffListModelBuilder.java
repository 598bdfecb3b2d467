/*
 * Declares a chainable builder for an Epoxy list model: each setter returns the same builder type,
 * so the model's id, layout, bind and unbind listeners, span size and card list data can be set in
 * one expression.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.util.List;

/**
 * Builder for com.renlevel.huayuancrm.ui.my.adapter.StaffMainAdapter$UnStaffListModel_
 */
public interface StaffMainAdapter_UnStaffListModelBuilder {

    StaffMainAdapter_UnStaffListModelBuilder id(long id);

    /**
     * Builds the id from two numbers rather than one, for models whose identity needs two values.
     */
    StaffMainAdapter_UnStaffListModelBuilder id(long id1, long id2);

    StaffMainAdapter_UnStaffListModelBuilder id(CharSequence id);

    StaffMainAdapter_UnStaffListModelBuilder id(CharSequence id1, long id2);

    /**
     * Takes one required key followed by any number of extra keys.
     */
    StaffMainAdapter_UnStaffListModelBuilder id(CharSequence key, CharSequence... other);

    StaffMainAdapter_UnStaffListModelBuilder id(Number... ids);

    StaffMainAdapter_UnStaffListModelBuilder layout(int layoutRes);

    /**
     * The listener is typed to this model class and its view holder.
     */
    StaffMainAdapter_UnStaffListModelBuilder onBind(OnModelBoundListener<StaffMainAdapter$UnStaffListModel_, StaffMainAdapter.UnStaffListModel.ViewHolder> listener);

    StaffMainAdapter_UnStaffListModelBuilder onUnbind(OnModelUnboundListener<StaffMainAdapter$UnStaffListModel_, StaffMainAdapter.UnStaffListModel.ViewHolder> listener);

    StaffMainAdapter_UnStaffListModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Supplies the card list entries the model presents.
     */
    StaffMainAdapter_UnStaffListModelBuilder data(List<CardListBean.CardPageBean.ListBean> data);
}
