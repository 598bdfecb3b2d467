/*
 * Epoxy model for one goods row that adds chainable setters, bind and unbind listener hooks and
 * change checks on top of SubmitItemModel. Each setter calls onMutation first, which lets Epoxy
 * check that the change is still allowed. addTo records the model's state when it joins a
 * controller, and the pre-bind and post-bind hooks compare against that record, so a change to
 * data or listeners made after adding is reported. The same listener flags and data feed equals
 * and hashCode, which Epoxy uses to tell whether a row needs rebinding.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.OrderConfirmBean;

public class SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ extends SubmitAdapter.SubmitItemAdapter.SubmitItemModel implements GeneratedModel<SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder>, SubmitAdapter_SubmitItemAdapter_SubmitItemModelBuilder {
  /**
   * Optional callback run after each bind; null means none. Only its presence, not its identity,
   * counts in equals and hashCode.
   */
  private OnModelBoundListener<SubmitAdapter$SubmitItemAdapter$SubmitItemModel_, SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubmitAdapter$SubmitItemAdapter$SubmitItemModel_, SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder> onModelUnboundListener_epoxyGeneratedModel;

  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_(OrderConfirmBean.SupplierListBean.GoodsListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the model's current hash with the controller so the later
    // validateStateHasNotChangedSinceAdded calls can detect edits made after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder object, int position) {
    // The listener runs after bind has filled the views, and the check after it catches a listener
    // or bind that edits the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ onBind(
      OnModelBoundListener<SubmitAdapter$SubmitItemAdapter$SubmitItemModel_, SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder object) {
    // The base unbind runs first, then the listener, so the listener sees the holder after the
    // model's own teardown.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ onUnbind(
      OnModelUnboundListener<SubmitAdapter$SubmitItemAdapter$SubmitItemModel_, SubmitAdapter.SubmitItemAdapter.SubmitItemModel.ViewModelHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ data(OrderConfirmBean.SupplierListBean.GoodsListBean data) {
    // onMutation comes before the assignment so Epoxy can check that the change is still allowed
    // before data is replaced.
    onMutation();
    this.data = data;
    return this;
  }

  public OrderConfirmBean.SupplierListBean.GoodsListBean data() {
    return data;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ reset() {
    // Listeners and data are cleared before super.reset restores the base model's own settings, so
    // the instance can be filled again through the setters from a blank state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubmitAdapter$SubmitItemAdapter$SubmitItemModel_)) return false;
    if (!super.equals(o)) return false;
    SubmitAdapter$SubmitItemAdapter$SubmitItemModel_ that = (SubmitAdapter$SubmitItemAdapter$SubmitItemModel_) o;
    // Listeners are compared only by whether each is set, so two models holding different listener
    // objects still count as equal, and a fresh listener on each build does not force a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // data is compared with the bean's own equals; both null counts as equal, and one null counts
    // as different.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example: with base hash h, a bound listener set, no unbound listener and null data,
    // the result is ((31h + 1) * 31 + 0) * 31 + 0, following the same rules as equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubmitAdapter$SubmitItemAdapter$SubmitItemModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
