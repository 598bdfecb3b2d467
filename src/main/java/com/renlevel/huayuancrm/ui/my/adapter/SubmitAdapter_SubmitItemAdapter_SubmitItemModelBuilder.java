/*
 * Declares the chained setters of an Epoxy model for one goods entry of a supplier in the
 * order-confirm data. Each method returns the builder itself, so calls can be strung together. The
 * bind and unbind listeners receive the model along with its ViewModelHolder.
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
 * Builder for creating {@link SubmitAdapter$SubmitItemAdapter$SubmitItemModel_}.
 */
public interface SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder {

    /**
     * Goods entry shown by the row, one level below the SupplierListBean taken by the supplier
     * model.
     */
    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder data(OrderConfirmBean.SupplierListBean.GoodsListBean data);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder onBind(
            OnModelBoundListener<SubmitAdapter$SubmitItemAdapter$SubmitItemModel_, SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder> listener);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder onUnbind(
            OnModelUnboundListener<SubmitAdapter$SubmitItemAdapter$SubmitItemModel_, SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder> listener);

    /**
     * A null callback leaves the model's default span size in place.
     */
    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Each id overload folds its inputs into one long id that Epoxy uses to match rows across
     * rebuilds, so ids must differ within one list.
     */
    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder id(@NonNull Number... ids);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder id(@NonNull CharSequence key);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder id(long id);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder id(long id1, long id2);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder id(@Nullable CharSequence key, long id);

    SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder layout(@LayoutRes int arg0);
}
