/*
 * Declares the chainable setters of the generated row model; each returns the builder so calls can
 * be strung together before the model is added.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.VideoMyListBean;

/**
 * A builder interface to be implemented by the generated model from {@link
 * WorkVideoAdapter.RoomsTitleModel}.
 */
public interface WorkVideoAdapter_RoomsTitleModelBuilder {
  /**
   * The generated implementation calls onMutation before storing the bean.
   */
  WorkVideoAdapter_RoomsTitleModelBuilder data(VideoMyListBean.VideoPageBean.ListBean data);

  /**
   * These overloads combine numbers or keys into the single model id Epoxy uses to track the row.
   */
  WorkVideoAdapter_RoomsTitleModelBuilder id(long id);

  WorkVideoAdapter_RoomsTitleModelBuilder id(long id1, long id2);

  WorkVideoAdapter_RoomsTitleModelBuilder id(CharSequence key);

  WorkVideoAdapter_RoomsTitleModelBuilder id(CharSequence key, long id);

  WorkVideoAdapter_RoomsTitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

  WorkVideoAdapter_RoomsTitleModelBuilder id(Number... ids);

  WorkVideoAdapter_RoomsTitleModelBuilder layout(int layoutRes);

  /**
   * The listener receives the concrete generated model and its holder, and the unbind counterpart
   * below works the same way.
   */
  WorkVideoAdapter_RoomsTitleModelBuilder onBind(OnModelBoundListener<WorkVideoAdapter$RoomsTitleModel_, WorkVideoAdapter.RoomsTitleModel.ViewHolder> listener);

  WorkVideoAdapter_RoomsTitleModelBuilder onUnbind(OnModelUnboundListener<WorkVideoAdapter$RoomsTitleModel_, WorkVideoAdapter.RoomsTitleModel.ViewHolder> listener);

  WorkVideoAdapter_RoomsTitleModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
