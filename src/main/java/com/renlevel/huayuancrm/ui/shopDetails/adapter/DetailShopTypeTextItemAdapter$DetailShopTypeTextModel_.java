/*
 * Extends the goods-type text model with chained setters, optional bind and unbind callbacks, and
 * equality checks. Each setter calls onMutation before it changes state, so Epoxy can reject edits
 * to a model that has already been added to a controller. When a row is bound, handlePreBind
 * checks that the model has not changed since it was added, the base model's bind fills the view,
 * and then handlePostBind runs the bound callback and checks again. equals and hashCode cover the
 * data bean and whether each callback is set, so two models with equal beans and the same
 * callbacks present compare equal.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean;

/**
 * Generated file. Do not modify! 
 */
public class DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ extends DetailShopTypeTextItemAdapter.DetailShopTypeTextModel implements GeneratedModel<DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder>, DetailShopTypeTextItemAdapter_DetailShopTypeTextModelBuilder {
  /**
   * Callback run after each bind with this model, its view holder and the adapter position; null
   * means none.
   */
  private OnModelBoundListener<DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_, DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Callback run when the view holder is unbound; null means none.
   */
  private OnModelUnboundListener<DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_, DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_(SupplierInfoBean.GoodsTypeListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base registration, asks the controller to apply Epoxy's extra checks to this
    // model.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder object, final int position) {
    // Runs before bind and fails with this message if the model's state differs from its state
    // when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the callback, so a callback that edits the model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ onBind(
      OnModelBoundListener<DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_, DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder> listener) {
    // onMutation runs before the assignment, so a rejected change leaves the listener untouched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder object) {
    // The base unbind runs before the unbind callback is invoked.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ onUnbind(
      OnModelUnboundListener<DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_, DetailShopTypeTextItemAdapter.DetailShopTypeTextModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ data(SupplierInfoBean.GoodsTypeListBean data) {
    onMutation();
    // Writes the base class's public field, which bind reads through data.getName() and
    // data.getSelect().
    super.data = data;
    return this;
  }

  /**
   * A plain getter with no onMutation call, because reading does not change the model.
   */
  public SupplierInfoBean.GoodsTypeListBean data() {
    return super.data;
  }

  /**
   * Each id overload passes its arguments to the base model and returns this subclass, so chained
   * calls keep access to data, onBind and onUnbind.
   */
  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Replaces the layout that getDefaultLayout in the base model would otherwise supply.
   */
  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show(), show(boolean) and hide() change visibility through the base model and return this for
   * chaining.
   */
  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ reset() {
    // Clears both callbacks and the bean before the base reset, so data must be set again before
    // the model is bound, because bind reads the bean.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_ that = (DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_) o;
    // Listeners are compared only by presence, not by identity: two models with equal beans that
    // both have a bound callback are equal even if the callbacks differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe bean comparison: two null beans count as equal; otherwise the bean's own equals
    // decides.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by adding 1 or 0 for each callback. Example: with base hash h, both callbacks
    // set and data null, the result is ((31h+1)*31+1)*31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The bean's text comes first, followed by the base model's own toString.
    return "DetailShopTypeTextItemAdapter$DetailShopTypeTextModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
