/*
 * Declares the chainable setters for an order-list item model whose payload is one goods entry of
 * an order. Every method returns the builder itself, so calls can be strung together to set the
 * model id, the layout resource, the goods data, bind and unbind callbacks and grid span size.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.OrderListBean;

public interface MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder {
    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder id(long itemId);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder id(long itemId, long secondaryId);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder id(CharSequence key);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder id(CharSequence key, long secondaryId);

    /**
     * Combines the first key with every further string into one id.
     */
    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder id(CharSequence key, CharSequence... otherKeyValues);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder id(Number... ids);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder layout(int res);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder data(OrderListBean.OrderPageBean.ListBean.GoodsListBean data);

    /**
     * The listener is typed on the generated model and its holder, so a callback receives both.
     */
    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder onBind(OnModelBoundListener<MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_, MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder> onModelBoundListener);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder onUnbind(OnModelUnboundListener<MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_, MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder> onModelUnboundListener);

    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
