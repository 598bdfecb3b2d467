/*
 * Epoxy model subclass that adds debug validation, optional bound and unbound listeners, and
 * chainable setters to CardListModel. Setters call onMutation before changing state, so Epoxy can
 * catch changes made after the model was added. The pre- and post-bind hooks then check that the
 * state has not changed since adding. equals and hashCode cover the base model, whether each
 * listener is present, and data, so two models that differ only in data compare unequal.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthBean;

public class EmpliyeStaffListAdapter$CardListModel_ extends EmpliyeStaffListAdapter.CardListModel implements GeneratedModel<EmpliyeStaffListAdapter.CardListModel.ViewHolder>, EmpliyeStaffListAdapter_CardListModelBuilder {
  private OnModelBoundListener<EmpliyeStaffListAdapter$CardListModel_, EmpliyeStaffListAdapter.CardListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EmpliyeStaffListAdapter$CardListModel_, EmpliyeStaffListAdapter.CardListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public EmpliyeStaffListAdapter$CardListModel_(CardAuthBean.CardPageBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model to the controller as usual, then registers it for the debug checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final EmpliyeStaffListAdapter.CardListModel.ViewHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final EmpliyeStaffListAdapter.CardListModel.ViewHolder object,
      int position) {
    // The bound listener runs after the base bind; any change it makes to the model is caught by
    // the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ onBind(
      OnModelBoundListener<EmpliyeStaffListAdapter$CardListModel_, EmpliyeStaffListAdapter.CardListModel.ViewHolder> onModelBoundListener) {
    // Stores the listener that handlePostBind calls; passing null removes it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(EmpliyeStaffListAdapter.CardListModel.ViewHolder object) {
    // The base unbind runs first, then the unbound listener, if one is set.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ onUnbind(
      OnModelUnboundListener<EmpliyeStaffListAdapter$CardListModel_, EmpliyeStaffListAdapter.CardListModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ data(
      CardAuthBean.CardPageBean.ListBean data) {
    // Replaces the staff entry that bind reads.
    onMutation();
    this.data = data;
    return this;
  }

  public CardAuthBean.CardPageBean.ListBean data() {
    return data;
  }

  /**
   * Each id overload delegates to the base and returns this so calls can be chained.
   */
  @Override
  public EmpliyeStaffListAdapter$CardListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public EmpliyeStaffListAdapter$CardListModel_ reset() {
    // data becomes null here, so it must be set again before the model is bound, because bind
    // dereferences it.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmpliyeStaffListAdapter$CardListModel_)) return false;
    if (!super.equals(o)) return false;
    EmpliyeStaffListAdapter$CardListModel_ that = (EmpliyeStaffListAdapter$CardListModel_) o;
    // Listeners are compared only for presence, not identity, so two models with different
    // non-null listeners can still be equal.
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
    // Mirrors equals: each listener adds 1 if set. Example: base hash 7, only the bound listener
    // set and data null give ((7*31+1)*31+0)*31+0 = 209498.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed here; the base string follows.
    return "EmpliyeStaffListAdapter$CardListModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
