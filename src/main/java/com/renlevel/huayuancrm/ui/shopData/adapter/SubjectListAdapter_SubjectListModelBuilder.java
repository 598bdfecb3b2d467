/*
 * Declares the chained setters for building a SubjectListAdapter.SubjectListModel as an Epoxy
 * model; every method returns the builder, so calls can be strung together. Beside the id, layout
 * and span-size options that come from EpoxyModel, it sets the subject data and the banner width.
 * It also registers bind and unbind listeners typed to SubjectListAdapter$SubjectListModel_ and
 * the model's ViewHolder.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.IndexSubjectBean;

/**
 * A builder interface for creating {@link com.renlevel.huayuancrm.ui.shopData.adapter.SubjectListAdapter.SubjectListModel} models
 */
public interface SubjectListAdapter_SubjectListModelBuilder {

    SubjectListAdapter_SubjectListModelBuilder id(long id);

    SubjectListAdapter_SubjectListModelBuilder id(long id1, long id2);

    SubjectListAdapter_SubjectListModelBuilder id(CharSequence key);

    SubjectListAdapter_SubjectListModelBuilder id(CharSequence key1, long id1);

    /**
     * The id overloads let a model's id come from numbers, strings or a mix of the two; Epoxy uses
     * this id to tell models apart across list updates.
     */
    SubjectListAdapter_SubjectListModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    SubjectListAdapter_SubjectListModelBuilder id(Number... ids);

    SubjectListAdapter_SubjectListModelBuilder layout(int layoutRes);

    SubjectListAdapter_SubjectListModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    SubjectListAdapter_SubjectListModelBuilder data(IndexSubjectBean.SubjectListBean data);

    SubjectListAdapter_SubjectListModelBuilder bannerWidth(int width);

    SubjectListAdapter_SubjectListModelBuilder onBind(OnModelBoundListener<SubjectListAdapter$SubjectListModel_, SubjectListAdapter.SubjectListModel.ViewHolder> listener);

    SubjectListAdapter_SubjectListModelBuilder onUnbind(OnModelUnboundListener<SubjectListAdapter$SubjectListModel_, SubjectListAdapter.SubjectListModel.ViewHolder> listener);
}
