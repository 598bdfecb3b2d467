/*
 * Wraps SubmitModel, one supplier row, as an Epoxy model with chainable setters, bound and unbound
 * listener hooks and consistency checks. Setters run onMutation before they write. addTo records
 * the model's state when it is placed in a controller, and the bind hooks compare against that
 * record, so edits made after adding surface as errors with the given messages. equals and
 * hashCode are built from the same fields the checks watch: whether each listener is set, and
 * data.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.OrderConfirmBean;

public class SubmitAdapter$SubmitModel_ extends SubmitAdapter.SubmitModel implements GeneratedModel<SubmitAdapter.SubmitModel.ViewHolder>, SubmitAdapter_SubmitModelBuilder {
  /**
   * Run after each bind with the model, holder and position when set; null disables it.
   */
  private OnModelBoundListener<SubmitAdapter$SubmitModel_, SubmitAdapter.SubmitModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubmitAdapter$SubmitModel_, SubmitAdapter.SubmitModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public SubmitAdapter$SubmitModel_(OrderConfirmBean.SupplierListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo adds the model, then addWithDebugValidation keeps its hash so later changes can
    // be spotted.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubmitAdapter.SubmitModel.ViewHolder object,
      final int position) {
    // Runs before the bind, so a mismatch here means something edited the model between adding and
    // binding, not the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SubmitAdapter.SubmitModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check after bind and the listener pinpoints changes made during binding, separating
    // them from the pre-bind case.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SubmitAdapter$SubmitModel_ onBind(
      OnModelBoundListener<SubmitAdapter$SubmitModel_, SubmitAdapter.SubmitModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SubmitAdapter.SubmitModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SubmitAdapter$SubmitModel_ onUnbind(
      OnModelUnboundListener<SubmitAdapter$SubmitModel_, SubmitAdapter.SubmitModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ data(OrderConfirmBean.SupplierListBean data) {
    onMutation();
    // The field is read by SubmitModel.bind for the company name, logo, total, remark and goods
    // list, so replacing it changes what the row shows on its next bind.
    this.data = data;
    return this;
  }

  /**
   * Plain getter with no onMutation, since reading does not change the model.
   */
  public OrderConfirmBean.SupplierListBean data() {
    return data;
  }

  @Override
  public SubmitAdapter$SubmitModel_ id(long id) {
    // Each id overload delegates to the base model and returns this typed as the subclass, so
    // setter calls can keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SubmitAdapter$SubmitModel_ reset() {
    // Clears this class's fields before the base reset so a reused instance starts with no
    // listeners and no supplier bean.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubmitAdapter$SubmitModel_)) return false;
    if (!super.equals(o)) return false;
    SubmitAdapter$SubmitModel_ that = (SubmitAdapter$SubmitModel_) o;
    // Only whether each listener is null is compared, which keeps equality stable when listeners
    // are recreated on every build.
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
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubmitAdapter$SubmitModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
