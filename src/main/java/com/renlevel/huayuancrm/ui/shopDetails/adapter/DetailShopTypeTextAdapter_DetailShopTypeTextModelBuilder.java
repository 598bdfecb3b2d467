/*
 * Lists the chainable setters for the goods-type text model, each returning the builder so calls
 * can be strung together; the concrete model implements it and returns itself from each. The id
 * overloads let a caller key the model by a number, several numbers, text, or text plus a number.
 * data sets the bean that bind reads, and onBind and onUnbind attach listeners that run after bind
 * and after unbind.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean;

public interface DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder {
  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder id(long id);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder id(Number... ids);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder id(long id1, long id2);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder id(CharSequence key);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder id(CharSequence key, long id);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder layout(int layoutRes);

  /**
   * The listener receives the concrete model type, so it can call data() without a cast.
   */
  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder onBind(
      OnModelBoundListener<DetailShopTypeTextAdapter$DetailShopTypeTextModel_, DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder> listener);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder onUnbind(
      OnModelUnboundListener<DetailShopTypeTextAdapter$DetailShopTypeTextModel_, DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder> listener);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder data(SupplierInfoBean.GoodsTypeListBean data);
}
