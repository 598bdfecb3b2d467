/*
 * Extends the order-row model with chainable setters, bind and unbind listener hooks, and value
 * equality. Each setter calls onMutation before it changes a field, so Epoxy can catch a change
 * made after the model was added to a controller. handlePreBind and handlePostBind check that the
 * state captured at add time still holds on either side of a bind. equals and hashCode cover data
 * and postion, and for each listener only whether it is set; Epoxy relies on them to tell whether
 * a row changed between builds.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean;

public class LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ extends LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel implements GeneratedModel<LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder>, LotteriesExchangeSystemAdapter_LotteriesExchangeSystemModelBuilder {
  /**
   * Called after each bind with this model, the holder and the adapter position; null means no
   * callback.
   */
  private OnModelBoundListener<LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * The row bean goes straight to the parent constructor, which stores it in data; postion starts
   * at 0.
   */
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_(TicketOrderBean.OrdersBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the parent has added the model, this records the controller and the model's state so
    // that later changes can be detected.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder dataBindingHolder, final int position) {
    // Compares the model's current state with the state captured when it was added, so a setter
    // called in between makes this fail with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second state check, so a change made from inside the listener
      // is caught as well.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ onBind(
      OnModelBoundListener<LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> listener) {
    // onMutation runs before the assignment, so a model already added to a controller is rejected
    // while it still holds its old state.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder object) {
    // The parent's unbind runs before the unbind listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ onUnbind(
      OnModelUnboundListener<LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ data(TicketOrderBean.OrdersBean.ListBean data) {
    onMutation();
    // bind reads every row value from data, so data must be non-null by the time the row is shown.
    this.data = data;
    return this;
  }

  public TicketOrderBean.OrdersBean.ListBean data() {
    return data;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ postion(int postion) {
    onMutation();
    // postion is stored and takes part in equals and hashCode, but bind does not read it.
    this.postion = postion;
    return this;
  }

  public int postion() {
    return postion;
  }

  /**
   * Each id overload hands off to the parent and returns this subclass type so that calls can be
   * chained.
   */
  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ id(CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ layout(
      int layoutRes) {
    // A layout set here replaces the one from getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ reset(
      ) {
    // Clears both listeners and both fields before the parent resets its own state; data becomes
    // null, so a reset model needs data set again before it is bound.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    postion = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_)) return false;
    if (!super.equals(o)) return false;
    LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_ that = (LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_) o;
    // Listeners are compared only on whether they are set, so two models with different listeners
    // are still equal when each has one.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Row equality falls to the bean's own equals, and two null beans compare equal.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (postion != that.postion) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next part, and a set listener adds 1; with a parent
    // hash h and both listeners set, the result is (31*h+1)*31+1 before data and postion are mixed
    // in.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + postion;
    return result;
  }

  @Override
  public String toString() {
    // Lists only data and postion, followed by the parent's string.
    return "LotteriesExchangeSystemAdapter$LotteriesExchangeSystemModel_{"
        + "data=" + data
        + ", postion=" + postion
        + "}"
        + super.toString();
  }
}
