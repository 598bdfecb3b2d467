/*
 * Extends the banner list model with chainable setters, optional bind and unbind callbacks, and
 * the value equality Epoxy uses to diff models. A model is built with its banner list, configured,
 * then added to a controller; addTo records its hash there, and handlePreBind and handlePostBind
 * compare against that hash to catch changes made after adding. Setters that change state call
 * onMutation first so such changes are reported where they happen.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;

import java.util.List;

public class HomeMainAdapter$BannerListModel_ extends HomeMainAdapter.BannerListModel
    implements GeneratedModel<HomeMainAdapter.BannerListModel.ViewHolder>,
    HomeMainAdapter_BannerListModelBuilder {
  /**
   * Run after each bind; only whether it is set counts in equals and hashCode, not which listener
   * it is.
   */
  private OnModelBoundListener<HomeMainAdapter$BannerListModel_, HomeMainAdapter.BannerListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeMainAdapter$BannerListModel_, HomeMainAdapter.BannerListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public HomeMainAdapter$BannerListModel_(List<HomeIndexBean.BannerListBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base addTo places the model in the controller, this records its current hash and
    // rejects adding the same model again; the later bind checks compare against that hash.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeMainAdapter.BannerListModel.ViewHolder object,
      final int position) {
    // Throws when the hash differs from the one recorded by addTo, for example after data was
    // reassigned through the public field, which skips onMutation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeMainAdapter.BannerListModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener runs, so a listener that changes the model during bind is caught
    // too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeMainAdapter$BannerListModel_ onBind(
      OnModelBoundListener<HomeMainAdapter$BannerListModel_, HomeMainAdapter.BannerListModel.ViewHolder> listener) {
    // Setting a listener can flip its null check in hashCode, so onMutation guards it like any
    // other change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeMainAdapter.BannerListModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeMainAdapter$BannerListModel_ onUnbind(
      OnModelUnboundListener<HomeMainAdapter$BannerListModel_, HomeMainAdapter.BannerListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ data(List<HomeIndexBean.BannerListBean> data) {
    // Keeps the given list itself, so later edits to that list change this model's hash and can
    // trip the bind checks.
    onMutation();
    this.data = data;
    return this;
  }

  public List<HomeIndexBean.BannerListBean> data() {
    return this.data;
  }

  /**
   * Like every id overload and the layout, spanSizeOverride, show and hide methods below, this
   * defers to the base model and returns this model for chaining.
   */
  @Override
  public HomeMainAdapter$BannerListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeMainAdapter$BannerListModel_ reset() {
    // Clears this class's own state before the base reset; afterwards data is null until set
    // again.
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
    if (!(o instanceof HomeMainAdapter$BannerListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeMainAdapter$BannerListModel_ that = (HomeMainAdapter$BannerListModel_) o;
    // Listeners match when both are set or both are null, so replacing one listener with another
    // does not make the models differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with base hash h, a bind listener set, no unbind listener and null data, result
    // goes 31h+1, then 961h+31, then 29791h+961.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeMainAdapter$BannerListModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
