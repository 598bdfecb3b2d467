/*
 * Declares the chainable setters for a goods row of an order detail. Each returns the builder, so
 * a model can be given its id, layout, goods data, bind and unbind callbacks and span size in one
 * chain; the generated goods model implements it and narrows each return type to itself.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.OrderDetailBean;

public interface OrderDetailAdapter_SubmitItemModelBuilder {
    OrderDetailAdapter_SubmitItemModelBuilder id(long itemId);

    OrderDetailAdapter_SubmitItemModelBuilder id(long itemId, long secondaryId);

    OrderDetailAdapter_SubmitItemModelBuilder id(CharSequence key);

    OrderDetailAdapter_SubmitItemModelBuilder id(CharSequence key, long secondaryId);

    OrderDetailAdapter_SubmitItemModelBuilder id(CharSequence key, CharSequence... otherKeyValues);

    OrderDetailAdapter_SubmitItemModelBuilder id(Number... ids);

    OrderDetailAdapter_SubmitItemModelBuilder layout(int res);

    OrderDetailAdapter_SubmitItemModelBuilder data(OrderDetailBean.GoodsListBean data);

    OrderDetailAdapter_SubmitItemModelBuilder onBind(OnModelBoundListener<OrderDetailAdapter$SubmitItemModel_, OrderDetailAdapter.SubmitItemModel.ViewModelHolder> onModelBoundListener);

    OrderDetailAdapter_SubmitItemModelBuilder onUnbind(OnModelUnboundListener<OrderDetailAdapter$SubmitItemModel_, OrderDetailAdapter.SubmitItemModel.ViewModelHolder> onModelUnboundListener);

    /**
     * The callback lets the model span a different number of grid columns than one.
     */
    OrderDetailAdapter_SubmitItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
