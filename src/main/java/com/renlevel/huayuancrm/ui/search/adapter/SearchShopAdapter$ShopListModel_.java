/*
 * Extends ShopListModel with what Epoxy expects of a model built through
 * SearchShopAdapter_ShopListModelBuilder: optional bound and unbound callbacks, checks that the
 * model is not changed once added to a controller, and equals and hashCode for comparing models.
 * Each setter calls onMutation before writing a field and returns this for chaining. Binding runs
 * handlePreBind, then the inherited bind, then handlePostBind, which fires the bound callback.
 * unbind runs the inherited unbind before the unbound callback.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

public class SearchShopAdapter$ShopListModel_ extends SearchShopAdapter.ShopListModel implements GeneratedModel<SearchShopAdapter.ShopListModel.ViewHolder>, SearchShopAdapter_ShopListModelBuilder {
  /**
   * Optional callback run after each bind; null means none, and only whether it is set counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<SearchShopAdapter$ShopListModel_, SearchShopAdapter.ShopListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SearchShopAdapter$ShopListModel_, SearchShopAdapter.ShopListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public SearchShopAdapter$ShopListModel_(ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, the model is registered for the change checks made in handlePreBind
    // and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchShopAdapter.ShopListModel.ViewHolder object,
      final int position) {
    // Only checks that the model was not edited between being added and being bound; the holder
    // arguments are not used here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SearchShopAdapter.ShopListModel.ViewHolder object, int position) {
    // The callback runs before the second check, so a callback that changes this model is caught
    // by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchShopAdapter$ShopListModel_ onBind(
      OnModelBoundListener<SearchShopAdapter$ShopListModel_, SearchShopAdapter.ShopListModel.ViewHolder> listener) {
    // onMutation comes before the write, so an edit to a model already added to a controller is
    // reported before the field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchShopAdapter.ShopListModel.ViewHolder object) {
    // The inherited unbind runs first, then the callback, so the callback sees the holder after
    // the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SearchShopAdapter$ShopListModel_ onUnbind(
      OnModelUnboundListener<SearchShopAdapter$ShopListModel_, SearchShopAdapter.ShopListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ data(ListBean data) {
    // Replacing data changes equals and hashCode, which is why this setter goes through onMutation
    // like the listener setters.
    onMutation();
    this.data = data;
    return this;
  }

  public ListBean data() {
    return this.data;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SearchShopAdapter$ShopListModel_ reset() {
    // This class's fields are cleared before super.reset; afterwards data is null rather than the
    // value passed to the constructor.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchShopAdapter$ShopListModel_)) return false;
    if (!super.equals(o)) return false;
    SearchShopAdapter$ShopListModel_ that = (SearchShopAdapter$ShopListModel_) o;
    // Listeners are compared by null-ness only: two models with different non-null bound callbacks
    // and equal data count as equal, so swapping a callback alone does not mark the model changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals; with super hash s, only a bound listener set and
    // null data, the result is 31 * (31 * (31 * s + 1) + 0) + 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed ahead of the inherited description; the listeners are left out.
    return "SearchShopAdapter$ShopListModel_{"
        + "data=" + data
        + "}" + super.toString();
  }
}
