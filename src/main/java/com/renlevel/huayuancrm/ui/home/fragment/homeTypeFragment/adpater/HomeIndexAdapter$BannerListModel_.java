/*
 * A list model for a banner row that carries a list of banner entries, set through the constructor
 * or the chainable data setter. addTo records state, and handlePreBind and handlePostBind compare
 * the current state against it. Each setter calls onMutation first. equals and hashCode cover the
 * data list and whether each bind callback is set. Replacing the list with an unequal one
 * therefore counts as a change, while an equal list does not.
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

public class HomeIndexAdapter$BannerListModel_ extends HomeIndexAdapter.BannerListModel implements GeneratedModel<HomeIndexAdapter.BannerListModel.ViewHolder>, HomeIndexAdapter_BannerListModelBuilder {
  private OnModelBoundListener<HomeIndexAdapter$BannerListModel_, HomeIndexAdapter.BannerListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeIndexAdapter$BannerListModel_, HomeIndexAdapter.BannerListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * The list is passed to the base model as given; null is accepted and hashes as 0.
   */
  public HomeIndexAdapter$BannerListModel_(List<HomeIndexBean.BannerListBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HomeIndexAdapter.BannerListModel.ViewHolder object, final int position) {
    // A mismatch here means the model changed after addTo but before this position was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeIndexAdapter.BannerListModel.ViewHolder object,
      final int position) {
    // The bound callback runs first, so any change it makes to data shows up in the check that
    // follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ onBind(
      OnModelBoundListener<HomeIndexAdapter$BannerListModel_, HomeIndexAdapter.BannerListModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeIndexAdapter.BannerListModel.ViewHolder object) {
    // The base unbind finishes before the unbound callback is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ onUnbind(
      OnModelUnboundListener<HomeIndexAdapter$BannerListModel_, HomeIndexAdapter.BannerListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ data(List<HomeIndexBean.BannerListBean> data) {
    onMutation();
    // Stores the caller's list reference. Later edits to that list change hashCode as well, so
    // they can fail the bind checks even though onMutation never ran for them.
    this.data = data;
    return this;
  }

  public List<HomeIndexBean.BannerListBean> data() {
    return this.data;
  }

  /**
   * Each of these overrides only delegates to the base and returns this as this class, so a chain
   * can still reach data and the listener setters.
   */
  @Override
  public HomeIndexAdapter$BannerListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeIndexAdapter$BannerListModel_ reset() {
    // Callbacks and data are cleared before the base reset runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeIndexAdapter$BannerListModel_)) return false;
    if (!super.equals(o)) return false;
    HomeIndexAdapter$BannerListModel_ that = (HomeIndexAdapter$BannerListModel_) o;
    // Only the presence of each callback is compared, never which callback it is.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with super.hashCode() = 3, no callbacks and a null list, the result goes 93, 2883,
    // 89373.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are not printed; the base description follows the closing brace.
    return "HomeIndexAdapter$BannerListModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
