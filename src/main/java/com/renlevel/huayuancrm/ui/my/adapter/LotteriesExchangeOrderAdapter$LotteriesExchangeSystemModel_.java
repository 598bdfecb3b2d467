/*
 * Wraps the order row model with a fluent builder API plus Epoxy's bind, unbind and consistency
 * checks. Setters call onMutation before writing so Epoxy can refuse changes once the model sits
 * in a controller. addTo records the model's state, and handlePreBind and handlePostBind compare
 * against it, so a change to data or postion between adding and binding, or during bind, is
 * reported. Optional bound and unbound listeners live in two fields that reset, equals and
 * hashCode also cover.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean;

public class LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ extends LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel implements GeneratedModel<LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder>, LotteriesExchangeOrderAdapter_LotteriesExchangeSystemModelBuilder {
  /**
   * Called after each bind with this model, the holder and the adapter position; null means no
   * callback.
   */
  private OnModelBoundListener<LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the base unbind has run; null means no callback.
   */
  private OnModelUnboundListener<LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * The int goes to the base class as the row's type (type1), not into postion, which stays 0
   * until set.
   */
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_(
      TicketOrderBean.OrdersBean.ListBean data, int type) {
    super(data, type);
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the current state right after adding, so later binds can check that nothing changed.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder object,
      int position) {
    // Runs before bind and throws when data, postion or other compared state differs from what was
    // stored at addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder object,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener runs, so a listener that edits the model is reported as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ onBind(
      OnModelBoundListener<LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> listener) {
    // Lets Epoxy refuse the change once the model is part of a controller, before the listener is
    // stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder object) {
    // The base unbind runs first, so the listener is told after the model has finished with the
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ onUnbind(
      OnModelUnboundListener<LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_, LotteriesExchangeOrderAdapter.LotteriesExchangeSystemModel.DynamicTextModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ data(
      TicketOrderBean.OrdersBean.ListBean data) {
    // Replacing the order changes equals and hashCode, which are what the bind checks compare.
    onMutation();
    this.data = data;
    return this;
  }

  public TicketOrderBean.OrdersBean.ListBean data() {
    return data;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ postion(int postion) {
    onMutation();
    this.postion = postion;
    return this;
  }

  public int postion() {
    return postion;
  }

  /**
   * The id overloads only narrow the return type so calls can keep chaining; the id itself is kept
   * by EpoxyModel.
   */
  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ layout(
      int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ reset() {
    // Clears both listeners, the order and postion before the base class resets its own state,
    // leaving a blank model.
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
    if (!(o instanceof LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_)) return false;
    if (!super.equals(o)) return false;
    LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_ that = (LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_) o;
    // Listeners count only by presence: a model holding listener A and one holding listener B pass
    // both checks and can still be equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    if (postion != that.postion) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 so hashCode agrees with equals. Example: with r from super, a
    // bound listener, no unbound one, data null and postion 2, the result is 31·(31·(31·(31r +
    // 1))) + 2.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + postion;
    return result;
  }

  @Override
  public String toString() {
    // Only data and postion are printed; the base class string follows the closing brace.
    return "LotteriesExchangeOrderAdapter$LotteriesExchangeSystemModel_{"
        + "data=" + data
        + ", postion=" + postion
        + "}"
        + super.toString();
  }
}
