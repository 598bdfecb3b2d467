/*
 * Extends AiTimModel with optional bound and unbound listeners, chaining setters that return this
 * subtype, and field-based equals and hashCode. Epoxy uses these to tell whether a model changed.
 * The lifecycle runs in order: addTo records the model's state, handlePreBind checks it before
 * binding, bind fills the views, handlePostBind calls the bound listener and checks again, and
 * unbind calls the unbound listener. Every setter calls onMutation first, so Epoxy can reject a
 * change made after the model was added.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.event.AiCustomerBean;
import com.renlevel.huayuancrm.ui.shopData.adapter.AiCustomerAdapter.AiTimModel;

public class AiCustomerAdapter$AiTimModel_ extends AiTimModel
    implements GeneratedModel<AiTimModel.ViewHolder>, AiCustomerAdapter_AiTimModelBuilder {
  private OnModelBoundListener<AiCustomerAdapter$AiTimModel_, AiTimModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AiCustomerAdapter$AiTimModel_, AiTimModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Both values go to AiTimModel. Only data is reachable through the setters here, and position is
   * not compared in this class's equals or hashCode.
   */
  public AiCustomerAdapter$AiTimModel_(AiCustomerBean.RecordPageBean.ListBean data, int position) {
    super(data, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the model's current hash so later validation calls can detect changes made after
    // adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AiTimModel.ViewHolder object,
      final int position) {
    // Throws if any compared field, such as data, changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AiTimModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a listener that changes the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ onBind(
      OnModelBoundListener<AiCustomerAdapter$AiTimModel_, AiTimModel.ViewHolder> onModelBoundListener) {
    // The check runs before the field is written, so a rejected change leaves the listener
    // unchanged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(AiTimModel.ViewHolder object) {
    // The superclass unbind runs first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ onUnbind(
      OnModelUnboundListener<AiCustomerAdapter$AiTimModel_, AiTimModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ data(AiCustomerBean.RecordPageBean.ListBean data) {
    onMutation();
    this.data = data;
    return this;
  }

  public AiCustomerBean.RecordPageBean.ListBean data() {
    return this.data;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AiCustomerAdapter$AiTimModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Clearing data and both listeners lets the model be reused as if newly created, before the
    // superclass resets its own state.
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AiCustomerAdapter$AiTimModel_)) return false;
    if (!super.equals(o)) return false;
    AiCustomerAdapter$AiTimModel_ that = (AiCustomerAdapter$AiTimModel_) o;
    // Listeners count only by presence. Two models with different non-null listeners are equal, so
    // replacing one listener with another is not seen as a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    // data is compared with its own equals, so two distinct records with equal contents count as
    // unchanged.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, so the hash never depends on which listener
    // instance is set.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text lists data, then appends the superclass text.
    return "AiCustomerAdapter$AiTimModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
