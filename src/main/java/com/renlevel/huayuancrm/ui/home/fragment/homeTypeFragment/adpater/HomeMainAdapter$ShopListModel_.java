/*
 * Wraps the goods row model with chainable setters, optional bind and unbind callbacks and value
 * equality used when Epoxy diffs models. Created with the goods list and added to a controller, it
 * saves its hash in addTo; handlePreBind and handlePostBind then throw if that hash has changed.
 * Each setter calls onMutation before it writes.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

import java.util.List;

public class HomeMainAdapter$ShopListModel_ extends HomeMainAdapter.ShopListModel
    implements GeneratedModel<HomeMainAdapter.ShopListModel.ViewHolder>,
    HomeMainAdapter_ShopListModelBuilder {
  /**
   * Its presence alone takes part in equals and hashCode.
   */
  private OnModelBoundListener<HomeMainAdapter$ShopListModel_, HomeMainAdapter.ShopListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeMainAdapter$ShopListModel_, HomeMainAdapter.ShopListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public HomeMainAdapter$ShopListModel_(List<ListBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the base addTo so the saved hash reflects the model as added; a repeat add of
    // the same model is refused.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeMainAdapter.ShopListModel.ViewHolder object,
      final int position) {
    // The check before bind: editing the goods list or the data field directly after adding
    // changes the hash and throws here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeMainAdapter.ShopListModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs first so any change it makes is caught by the check after it.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeMainAdapter$ShopListModel_ onBind(
      OnModelBoundListener<HomeMainAdapter$ShopListModel_, HomeMainAdapter.ShopListModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeMainAdapter.ShopListModel.ViewHolder object) {
    // The unbind listener is told only after the base unbind has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeMainAdapter$ShopListModel_ onUnbind(
      OnModelUnboundListener<HomeMainAdapter$ShopListModel_, HomeMainAdapter.ShopListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ data(List<ListBean> data) {
    // Reported through onMutation before the write; the list is kept by reference, not copied.
    onMutation();
    this.data = data;
    return this;
  }

  public List<ListBean> data() {
    return this.data;
  }

  /**
   * All id overloads, layout, spanSizeOverride, show and hide defer to the base model and narrow
   * the return type for chaining.
   */
  @Override
  public HomeMainAdapter$ShopListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeMainAdapter$ShopListModel_ reset() {
    // Clears this class's fields, then the base state; data is null afterwards.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HomeMainAdapter$ShopListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeMainAdapter$ShopListModel_ that = (HomeMainAdapter$ShopListModel_) o;
    // A set listener never equals an unset one, but any two set listeners compare as equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Both null means equal; otherwise the list's own equals decides.
    if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Example: base hash h, both listeners set and a list with hashCode L give 31h+1, then
    // 961h+32, then 29791h+992+L.
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data and the base model's string appear; listeners are left out.
    return "HomeMainAdapter$ShopListModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
