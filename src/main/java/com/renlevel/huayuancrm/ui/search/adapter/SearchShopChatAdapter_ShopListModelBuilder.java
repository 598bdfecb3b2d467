/*
 * Fluent setter contract for the shop-list row model, implemented by the generated model; each
 * method returns the builder so calls can be chained, and the id overloads give the row its Epoxy
 * identity from numbers or strings.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

public interface SearchShopChatAdapter_ShopListModelBuilder {

    SearchShopChatAdapter_ShopListModelBuilder data(ListBean data);

    SearchShopChatAdapter_ShopListModelBuilder id(long id);

    SearchShopChatAdapter_ShopListModelBuilder id(Number... ids);

    SearchShopChatAdapter_ShopListModelBuilder id(long id1, long id2);

    SearchShopChatAdapter_ShopListModelBuilder id(CharSequence key);

    SearchShopChatAdapter_ShopListModelBuilder id(CharSequence key, CharSequence... otherKeys);

    SearchShopChatAdapter_ShopListModelBuilder id(CharSequence key, long id);

    SearchShopChatAdapter_ShopListModelBuilder layout(int layoutRes);

    SearchShopChatAdapter_ShopListModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Bind and unbind callbacks registered here count in the model's equality only by whether they
     * are set.
     */
    SearchShopChatAdapter_ShopListModelBuilder onBind(OnModelBoundListener<SearchShopChatAdapter$ShopListModel_, SearchShopChatAdapter.ShopListModel.ViewHolder> listener);

    SearchShopChatAdapter_ShopListModelBuilder onUnbind(OnModelUnboundListener<SearchShopChatAdapter$ShopListModel_, SearchShopChatAdapter.ShopListModel.ViewHolder> listener);
}
