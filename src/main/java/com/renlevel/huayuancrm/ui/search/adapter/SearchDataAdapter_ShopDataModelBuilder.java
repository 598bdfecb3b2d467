/*
 * Declares chainable setters for a model bound to SearchDataAdapter.ShopDataModel's ViewHolder.
 * Each method returns the builder, so a caller can set id, layout, bind and unbind callbacks, span
 * size and data in one expression. The id overloads accept numbers, strings or a mix of both as
 * the model's identity.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.SearchCompanyBean;

public interface SearchDataAdapter_ShopDataModelBuilder {
  SearchDataAdapter_ShopDataModelBuilder id(long id);

  SearchDataAdapter_ShopDataModelBuilder id(long id,
      long id2);

  SearchDataAdapter_ShopDataModelBuilder id(CharSequence id);

  SearchDataAdapter_ShopDataModelBuilder id(CharSequence id,
      long id2);

  SearchDataAdapter_ShopDataModelBuilder id(CharSequence id,
      CharSequence... otherIds);

  SearchDataAdapter_ShopDataModelBuilder id(Number... ids);

  SearchDataAdapter_ShopDataModelBuilder layout(
      int layoutRes);

  SearchDataAdapter_ShopDataModelBuilder onBind(
      OnModelBoundListener<SearchDataAdapter$ShopDataModel_, SearchDataAdapter.ShopDataModel.ViewHolder> listener
      );

  SearchDataAdapter_ShopDataModelBuilder onUnbind(
      OnModelUnboundListener<SearchDataAdapter$ShopDataModel_, SearchDataAdapter.ShopDataModel.ViewHolder> listener
      );

  SearchDataAdapter_ShopDataModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Supplies the entry the model shows. Its type is the nested ListBean of
   * SearchCompanyBean.CompanyPageBean, not the standalone ListBean used by the shop list builder.
   */
  SearchDataAdapter_ShopDataModelBuilder data(SearchCompanyBean.CompanyPageBean.ListBean data);
}
