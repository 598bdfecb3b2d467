/*
 * Wraps GroupBuyingModel so Epoxy can manage one deal row with listeners, chained setters and
 * value comparison. Each setter passes through onMutation before it writes, so changes to a model
 * that is already in a controller are refused. The state recorded in addTo is checked again before
 * and after binding, and equals and hashCode supply that state from the bean plus the presence of
 * each listener. A bound listener fires after every bind and an unbound listener after each
 * unbind.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean;

public class GroupBuyingAdapter$GroupBuyingModel_ extends GroupBuyingAdapter.GroupBuyingModel implements GeneratedModel<GroupBuyingAdapter.GroupBuyingModel.ViewHolder>, GroupBuyingAdapter_GroupBuyingModelBuilder {
  /**
   * Receives this model, the row holder and the position after every bind; stays null until onBind
   * is called.
   */
  private OnModelBoundListener<GroupBuyingAdapter$GroupBuyingModel_, GroupBuyingAdapter.GroupBuyingModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupBuyingAdapter$GroupBuyingModel_, GroupBuyingAdapter.GroupBuyingModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public GroupBuyingAdapter$GroupBuyingModel_(GroupBuyingBean.GroupPageBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Keeps a record of the state at add time, which handlePreBind and handlePostBind compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupBuyingAdapter.GroupBuyingModel.ViewHolder object,
      int position) {
    // Fails if the bean or listener presence changed between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final GroupBuyingAdapter.GroupBuyingModel.ViewHolder object, int position) {
    // Listener first, check second: a listener that edits the model during bind is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ onBind(
      OnModelBoundListener<GroupBuyingAdapter$GroupBuyingModel_, GroupBuyingAdapter.GroupBuyingModel.ViewHolder> listener) {
    // onMutation guards the write, so setting a listener on a model already added to a controller
    // is rejected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupBuyingAdapter.GroupBuyingModel.ViewHolder object) {
    // The parent's unbind runs before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ onUnbind(
      OnModelUnboundListener<GroupBuyingAdapter$GroupBuyingModel_, GroupBuyingAdapter.GroupBuyingModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ data(GroupBuyingBean.GroupPageBean.ListBean data) {
    // Replaces the bean this row shows; the same mutation guard applies.
    onMutation();
    this.data = data;
    return this;
  }

  public GroupBuyingBean.GroupPageBean.ListBean data() {
    // Returns the current bean, which is null after reset.
    return this.data;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ id(long id) {
    // The id, layout, span-size and visibility overrides just call the parent and return this, so
    // chained calls keep this type.
    super.id(id);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GroupBuyingAdapter$GroupBuyingModel_ reset() {
    // Nulls both listeners and the bean, then lets the parent reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupBuyingAdapter$GroupBuyingModel_)) return false;
    if (!super.equals(o)) return false;
    GroupBuyingAdapter$GroupBuyingModel_ that = (GroupBuyingAdapter$GroupBuyingModel_) o;
    // Only the presence of each listener matters, not which listener it is.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The bean is compared with its own equals; both null counts as equal.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: a set listener adds 1 and an unset one adds 0. Example: parent hash 2, both
    // listeners set and null data give ((2·31+1)·31+1)·31 = 60574.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the bean and then the parent's text.
    return "GroupBuyingAdapter$GroupBuyingModel_{"
        + "data=" + data
        + "}" + super.toString();
  }
}
