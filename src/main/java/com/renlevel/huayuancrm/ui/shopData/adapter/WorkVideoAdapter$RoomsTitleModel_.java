/*
 * Extends the row model with Epoxy's generated bookkeeping: optional bind and unbind callbacks, a
 * chainable data setter, and checks that the model is not altered once it has been added to a
 * controller. Each setter calls onMutation before writing, addTo records the model for validation,
 * and the pre-bind and post-bind hooks compare the current state against that record. Because of
 * this, equals and hashCode define what counts as a change. reset returns every field it owns to
 * null before the base reset.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.VideoMyListBean;

public class WorkVideoAdapter$RoomsTitleModel_ extends WorkVideoAdapter.RoomsTitleModel implements GeneratedModel<WorkVideoAdapter.RoomsTitleModel.ViewHolder>, WorkVideoAdapter_RoomsTitleModelBuilder {
  /**
   * Called after each bind with this model, the holder and the adapter position; null means no
   * callback.
   */
  private OnModelBoundListener<WorkVideoAdapter$RoomsTitleModel_, WorkVideoAdapter.RoomsTitleModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<WorkVideoAdapter$RoomsTitleModel_, WorkVideoAdapter.RoomsTitleModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public WorkVideoAdapter$RoomsTitleModel_(VideoMyListBean.VideoPageBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model so later comparisons can tell whether it changed after being added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final WorkVideoAdapter.RoomsTitleModel.ViewHolder object, final int position) {
    // The holder argument is unused; only the model's own state is checked.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final WorkVideoAdapter.RoomsTitleModel.ViewHolder object,
      final int position) {
    OnModelBoundListener<WorkVideoAdapter$RoomsTitleModel_, WorkVideoAdapter.RoomsTitleModel.ViewHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a listener that mutates the model is caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ onBind(
      OnModelBoundListener<WorkVideoAdapter$RoomsTitleModel_, WorkVideoAdapter.RoomsTitleModel.ViewHolder> listener) {
    // onMutation lets Epoxy reject this change if the model is already in a controller, so set
    // listeners before adding the model.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(WorkVideoAdapter.RoomsTitleModel.ViewHolder object) {
    super.unbind(object);
    // The callback runs only after the base unbind has finished.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ onUnbind(
      OnModelUnboundListener<WorkVideoAdapter$RoomsTitleModel_, WorkVideoAdapter.RoomsTitleModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ data(VideoMyListBean.VideoPageBean.ListBean data) {
    onMutation();
    // Replacing data changes hashCode, which is what the bind-time checks look for.
    this.data = data;
    return this;
  }

  public VideoMyListBean.VideoPageBean.ListBean data() {
    return data;
  }

  /**
   * The id, layout and visibility overrides only narrow the return type, so calls can chain on
   * this class.
   */
  @Override
  public WorkVideoAdapter$RoomsTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback)
      {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public WorkVideoAdapter$RoomsTitleModel_ reset() {
    // These fields are cleared here because the base reset knows nothing of them; afterwards
    // data() returns null.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WorkVideoAdapter$RoomsTitleModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkVideoAdapter$RoomsTitleModel_ that = (WorkVideoAdapter$RoomsTitleModel_) o;
    // Listeners count only by presence: two models with equal data and different non-null bound
    // listeners are equal, while one with a listener and one without are not.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Data equality relies on the bean's own equals.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, where a set listener adds 1 and null adds 0; with base hash 7, both
    // listeners set and null data, the result is ((31*7+1)*31+1)*31 = 209529.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is listed, and the base class string is appended after it.
    return "WorkVideoAdapter$RoomsTitleModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
