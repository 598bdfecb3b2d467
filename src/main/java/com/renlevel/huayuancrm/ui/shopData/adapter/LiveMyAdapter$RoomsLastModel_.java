/*
 * Wraps the latest-room model with chainable setters, bind and unbind listener hooks, and value
 * equality that the Epoxy controller uses to spot changed rows. Each setter calls onMutation
 * before it touches state, so Epoxy can check that the model may still change. handlePreBind and
 * handlePostBind then confirm that nothing changed between adding and binding, or during bind
 * itself. equals and hashCode combine the base model's fields, whether each listener is set, and
 * the data bean.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.LiveMyBean;

public class LiveMyAdapter$RoomsLastModel_ extends LiveMyAdapter.RoomsLastModel implements
    GeneratedModel<LiveMyAdapter.RoomsLastModel.ViewHolder>,
    LiveMyAdapter_RoomsLastModelBuilder {
  /**
   * Optional hook fired after each bind. It is cleared by reset and counted in equality only by
   * whether it is set.
   */
  private OnModelBoundListener<LiveMyAdapter$RoomsLastModel_, LiveMyAdapter.RoomsLastModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LiveMyAdapter$RoomsLastModel_, LiveMyAdapter.RoomsLastModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public LiveMyAdapter$RoomsLastModel_(LiveMyBean.RoomLastBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LiveMyAdapter.RoomsLastModel.ViewHolder object, final int position) {
    // Runs before bind. If the model's state differs from what was recorded when addTo ran, Epoxy
    // reports this message for the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LiveMyAdapter.RoomsLastModel.ViewHolder object,
      final int position) {
    // The listener runs after bind has finished. The check that follows also catches changes the
    // listener itself makes to the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ onBind(
      OnModelBoundListener<LiveMyAdapter$RoomsLastModel_, LiveMyAdapter.RoomsLastModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LiveMyAdapter.RoomsLastModel.ViewHolder object) {
    // The base unbind runs first, then the listener receives the same holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ onUnbind(
      OnModelUnboundListener<LiveMyAdapter$RoomsLastModel_, LiveMyAdapter.RoomsLastModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ data(LiveMyBean.RoomLastBean data) {
    onMutation();
    // Changing data alters equals and hashCode, which is how a new bean makes the row count as
    // changed.
    this.data = data;
    return this;
  }

  public LiveMyBean.RoomLastBean data() {
    return data;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LiveMyAdapter$RoomsLastModel_ reset() {
    // Clears this class's own fields before super.reset, so the model goes back to the state it
    // had before any setter was called.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveMyAdapter$RoomsLastModel_)) return false;
    if (!super.equals(o)) return false;
    LiveMyAdapter$RoomsLastModel_ that = (LiveMyAdapter$RoomsLastModel_) o;
    // Listeners compare only by presence. Two models holding different non-null listeners still
    // count as equal if everything else matches.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds 1 or 0, so equal models always produce equal hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the data bean, followed by the base model's own description.
    return "LiveMyAdapter$RoomsLastModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
