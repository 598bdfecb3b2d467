/*
 * Declares the chained setters for the goods-type text model: the bean, the Epoxy id forms,
 * layout, span size, and bind and unbind callbacks. Every method returns the builder so that calls
 * can be chained, and the model subclass implements each one by updating its state and returning
 * itself.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean;

/**
 * Generated file. Do not modify! 
 */
public interface DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder {
  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder data(
      SupplierInfoBean.GoodsTypeListBean data);

  /**
   * The id overloads build the row's id from a long, several numbers, two longs, a string, several
   * strings, or a string plus a long.
   */
  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder id(long id);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder id(Number... ids);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder id(long id1, long id2);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder id(CharSequence key);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder id(CharSequence key, long id);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder layout(int layoutRes);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder onBind(
      OnModelBoundListener<DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_, DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder> listener);

  DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder onUnbind(
      OnModelUnboundListener<DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_, DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder> listener);
}
