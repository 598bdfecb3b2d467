/*
 * Extends BannerListModel with bound and unbound listeners, chainable setters and value equality,
 * so Epoxy can diff and check banner rows. Every setter calls onMutation before writing a field,
 * which lets Epoxy refuse edits to a model already added to a controller. addTo records the
 * model's state, and the pre-bind and post-bind hooks compare against that record to catch changes
 * made too late. equals and hashCode look at the banner list and only at whether each listener is
 * set, so swapping one listener for another does not count as a change.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean;

import java.util.List;

public class GroupBuyingAdapter$BannerListModel_ extends GroupBuyingAdapter.BannerListModel implements GeneratedModel<GroupBuyingAdapter.BannerListModel.ViewHolder>, GroupBuyingAdapter_BannerListModelBuilder {
  /**
   * Called after each bind with this model, the holder and its position; null means no callback.
   */
  private OnModelBoundListener<GroupBuyingAdapter$BannerListModel_, GroupBuyingAdapter.BannerListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupBuyingAdapter$BannerListModel_, GroupBuyingAdapter.BannerListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public GroupBuyingAdapter$BannerListModel_(List<GroupBuyingBean.BannerListBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when added, so the bind checks below can tell whether it was
    // changed afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupBuyingAdapter.BannerListModel.ViewHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final GroupBuyingAdapter.BannerListModel.ViewHolder object, int position) {
    // The bound listener runs before the check, so a listener that alters the model fails with the
    // during-bind message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ onBind(
      OnModelBoundListener<GroupBuyingAdapter$BannerListModel_, GroupBuyingAdapter.BannerListModel.ViewHolder> listener) {
    // onMutation runs before the field changes, letting Epoxy reject edits to a model already
    // added to a controller; onUnbind and data follow the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupBuyingAdapter.BannerListModel.ViewHolder object) {
    // The parent's unbind runs first, then the unbound listener, if one is set.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ onUnbind(
      OnModelUnboundListener<GroupBuyingAdapter$BannerListModel_, GroupBuyingAdapter.BannerListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ data(List<GroupBuyingBean.BannerListBean> data) {
    onMutation();
    // Keeps the caller's list reference, so later edits to that list show up in the banner.
    this.data = data;
    return this;
  }

  public List<GroupBuyingBean.BannerListBean> data() {
    return this.data;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ id(long id) {
    // Each id, layout, span, show and hide override only forwards to the parent and returns this,
    // keeping chained calls in the subclass type.
    super.id(id);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GroupBuyingAdapter$BannerListModel_ reset() {
    // Clears this class's fields, leaving data null, before the parent resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupBuyingAdapter$BannerListModel_)) return false;
    if (!super.equals(o)) return false;
    GroupBuyingAdapter$BannerListModel_ that = (GroupBuyingAdapter$BannerListModel_) o;
    // Listeners count only by whether they are set, so two models with different non-null
    // listeners still compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The lists compare with List.equals, element by element in order; two null lists are equal.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 or 0 per listener, matching equals; with no listeners and null data the result is 31
    // × 31 × 31 = 29791 times the parent's hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the list, followed by the parent's own text.
    return "GroupBuyingAdapter$BannerListModel_{"
        + "data=" + data
        + "}" + super.toString();
  }
}
