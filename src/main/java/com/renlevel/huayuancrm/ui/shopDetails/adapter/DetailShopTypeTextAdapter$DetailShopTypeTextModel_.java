/*
 * Extends the goods-type text model with chainable setters, optional bind and unbind listeners,
 * and Epoxy's state checks. Each setter that changes state calls onMutation before writing, so
 * Epoxy can reject changes made after the model was added to a controller. handlePreBind and
 * handlePostBind check that the model is unchanged since it was added. The bound listener runs
 * between the bind and the second check. equals and hashCode use the data but only whether each
 * listener is present, so replacing one non-null listener with another leaves both results
 * unchanged.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean;

public class DetailShopTypeTextAdapter$DetailShopTypeTextModel_ extends DetailShopTypeTextAdapter.DetailShopTypeTextModel implements GeneratedModel<DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder>, DetailShopTypeTextAdapter_DetailShopTypeTextModelBuilder {
  private OnModelBoundListener<DetailShopTypeTextAdapter$DetailShopTypeTextModel_, DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<DetailShopTypeTextAdapter$DetailShopTypeTextModel_, DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_(
      SupplierInfoBean.GoodsTypeListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time through Epoxy's debug validation; the later
    // validateStateHasNotChangedSinceAdded calls compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder object, final int position) {
    // Runs before the view is filled, and fails with this message if any field changed after the
    // model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after bind, so it sees the view already filled. The check below then
      // catches any model change that bind or the listener made.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ onBind(
      OnModelBoundListener<DetailShopTypeTextAdapter$DetailShopTypeTextModel_, DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder> listener) {
    // onMutation comes before the write, so a change to a model that was already added is rejected
    // before any field moves.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder object) {
    // The superclass unbind runs before the unbound listener is told, and the listener receives
    // this model together with the holder being released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ onUnbind(
      OnModelUnboundListener<DetailShopTypeTextAdapter$DetailShopTypeTextModel_, DetailShopTypeTextAdapter.DetailShopTypeTextModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ data(
      SupplierInfoBean.GoodsTypeListBean data) {
    onMutation();
    // Replaces the parent model's shared data field, which bind reads for both the label text and
    // the selection state.
    this.data = data;
    return this;
  }

  /**
   * Plain getter; it does not call onMutation because it changes nothing.
   */
  public SupplierInfoBean.GoodsTypeListBean data() {
    return data;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ id(long id) {
    // Each id overload only forwards to EpoxyModel and returns this as the concrete type, so
    // chained calls keep access to data and the listener setters.
    super.id(id);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ layout(
      int layoutRes) {
    // Forwards to EpoxyModel and returns the concrete type for chaining.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailShopTypeTextAdapter$DetailShopTypeTextModel_ reset() {
    // After reset the model holds no data, so data(...) has to be set again before the model is
    // bound.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetailShopTypeTextAdapter$DetailShopTypeTextModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailShopTypeTextAdapter$DetailShopTypeTextModel_ that = (DetailShopTypeTextAdapter$DetailShopTypeTextModel_) o;
    // Listeners are compared by presence only, so two models with different non-null listeners can
    // still be equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: two null data values are equal, and otherwise the check goes to
    // GoodsTypeListBean.equals.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with both listeners set and data null, the result is ((h*31+1)*31+1)*31+0, where h
    // is the base hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the data field, followed by the base model's own string.
    return "DetailShopTypeTextAdapter$DetailShopTypeTextModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
