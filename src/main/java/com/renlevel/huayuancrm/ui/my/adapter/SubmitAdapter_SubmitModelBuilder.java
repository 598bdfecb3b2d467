/*
 * Declares the chained setters of the Epoxy model for one supplier group of the order-confirm
 * data. It mirrors the goods-entry builder, but takes a whole OrderConfirmBean.SupplierListBean
 * and passes SubmitAdapter.SubmitModel.ViewHolder to bind and unbind listeners.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.OrderConfirmBean;

/**
 * Builder for creating {@link SubmitAdapter$SubmitModel_}.
 */
public interface SubmitAdapter_SubmitModelBuilder {

    SubmitAdapter_SubmitModelBuilder data(OrderConfirmBean.SupplierListBean data);

    /**
     * Called with the model and its ViewHolder when Epoxy binds the supplier row; onUnbind below
     * is its counterpart on release.
     */
    SubmitAdapter_SubmitModelBuilder onBind(
            OnModelBoundListener<SubmitAdapter$SubmitModel_, SubmitAdapter.SubmitModel.ViewHolder> listener);

    SubmitAdapter_SubmitModelBuilder onUnbind(
            OnModelUnboundListener<SubmitAdapter$SubmitModel_, SubmitAdapter.SubmitModel.ViewHolder> listener);

    SubmitAdapter_SubmitModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    SubmitAdapter_SubmitModelBuilder id(@NonNull Number... ids);

    SubmitAdapter_SubmitModelBuilder id(@NonNull CharSequence key);

    SubmitAdapter_SubmitModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    SubmitAdapter_SubmitModelBuilder id(long id);

    SubmitAdapter_SubmitModelBuilder id(long id1, long id2);

    SubmitAdapter_SubmitModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Layout resource inflated for the row.
     */
    SubmitAdapter_SubmitModelBuilder layout(@LayoutRes int arg0);
}
