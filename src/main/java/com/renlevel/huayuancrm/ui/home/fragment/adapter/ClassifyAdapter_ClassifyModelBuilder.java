/*
 * Declares the chainable setters that ClassifyAdapter$ClassifyModel_ implements; each returns the
 * builder, so id, layout, listeners and the data item can be set in one expression.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryBean;

/**
 * A builder interface for creating {@link ClassifyAdapter$ClassifyModel_}.
 */
public interface ClassifyAdapter_ClassifyModelBuilder {

  ClassifyAdapter_ClassifyModelBuilder id(long id);

  ClassifyAdapter_ClassifyModelBuilder id(long id1, long id2);

  ClassifyAdapter_ClassifyModelBuilder id(CharSequence key);

  ClassifyAdapter_ClassifyModelBuilder id(CharSequence key, long id);

  ClassifyAdapter_ClassifyModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ClassifyAdapter_ClassifyModelBuilder id(Number... ids);

  ClassifyAdapter_ClassifyModelBuilder layout(int layoutRes);

  /**
   * The listener receives the model, its holder and the position after each bind.
   */
  ClassifyAdapter_ClassifyModelBuilder onBind(OnModelBoundListener<ClassifyAdapter$ClassifyModel_, ClassifyAdapter.ClassifyModel.ViewHolder> listener);

  ClassifyAdapter_ClassifyModelBuilder onUnbind(OnModelUnboundListener<ClassifyAdapter$ClassifyModel_, ClassifyAdapter.ClassifyModel.ViewHolder> listener);

  ClassifyAdapter_ClassifyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Replaces the TypeListBean the model draws; the generated class's mutation check applies to
   * this call.
   */
  ClassifyAdapter_ClassifyModelBuilder data(CategoryBean.TypeListBean data);
}
