/*
 * Extends WaitLoadedModel with Epoxy's model plumbing: chainable setters for data, postion and
 * wight, optional bound and unbound listeners, and equals and hashCode built over those fields.
 * Each setter calls onMutation before writing, so Epoxy can reject changes made after the model
 * was added to a controller. handlePreBind and handlePostBind then check that the model's state
 * still matches what it was when added. Listeners count toward equality only by whether they are
 * set, so swapping one listener for another does not make two models differ. The id, layout, show
 * and hide overrides only narrow the return type so calls can be chained.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;

public class LivePlayDynamicAllAdapter$WaitLoadedModel_ extends LivePlayDynamicAllAdapter.WaitLoadedModel
    implements GeneratedModel<LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder>, LivePlayDynamicAllAdapter_WaitLoadedModelBuilder {
  private OnModelBoundListener<LivePlayDynamicAllAdapter$WaitLoadedModel_, LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LivePlayDynamicAllAdapter$WaitLoadedModel_, LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Only data and wight come in here; postion keeps its default of 0 until its setter is called.
   */
  public LivePlayDynamicAllAdapter$WaitLoadedModel_(LivePageBean.LivePageItemBean.ListBean data, int wight) {
    super(data,wight);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model has been added so Epoxy can register it for its later "changed since
    // added" checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder object,
      final int position) {
    // Runs before bind; if any field changed after adding, Epoxy throws with this message and the
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes the model is
    // caught by it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ onBind(
      OnModelBoundListener<LivePlayDynamicAllAdapter$WaitLoadedModel_, LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener) {
    // Setting a listener is a mutation too, because listener presence takes part in equals and
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder object) {
    // The model's own unbind runs first, then the unbound listener, if one is set, sees the
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ onUnbind(
      OnModelUnboundListener<LivePlayDynamicAllAdapter$WaitLoadedModel_, LivePlayDynamicAllAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ data(LivePageBean.LivePageItemBean.ListBean data) {
    onMutation();
    this.data = data;
    return this;
  }

  public LivePageBean.LivePageItemBean.ListBean data() {
    return data;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ postion(int postion) {
    onMutation();
    this.postion = postion;
    return this;
  }

  public int postion() {
    return postion;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ wight(int wight) {
    onMutation();
    this.wight = wight;
    return this;
  }

  public int wight() {
    return wight;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LivePlayDynamicAllAdapter$WaitLoadedModel_ reset() {
    // Returns every field to its default, so a bind after reset would size the item to 0 / 3 = 0
    // until wight is set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    postion = 0;
    wight = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LivePlayDynamicAllAdapter$WaitLoadedModel_)) return false;
    if (!super.equals(o)) return false;
    LivePlayDynamicAllAdapter$WaitLoadedModel_ that = (LivePlayDynamicAllAdapter$WaitLoadedModel_) o;
    // Only whether each listener is set is compared, matching hashCode below.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: two null data values are equal, a null and a non-null are not.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (postion != that.postion) {
      return false;
    }
    if (wight != that.wight) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not; for example, with only the bound listener set, the
    // step yields 31 * result + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + postion;
    result = 31 * result + wight;
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out; only data, postion and wight are printed before the base model's
    // text.
    return "LivePlayDynamicAllAdapter$WaitLoadedModel_{"
        + "data=" + data
        + ", postion=" + postion
        + ", wight=" + wight
        + "}"
        + super.toString();
  }
}
