/*
 * Extends the card row model with chaining setters, optional bound and unbound callbacks, and
 * state checks around binding. Every setter calls onMutation before writing, so a change made
 * after the model joined a controller can be caught, and handlePreBind and handlePostBind check
 * the state again around bind. equals and hashCode cover the data bean and whether each callback
 * is set, so rows are compared by content.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardApplyBean;

public class AddStaffListAdapter$CardListModel_ extends AddStaffListAdapter.CardListModel implements GeneratedModel<AddStaffListAdapter.CardListModel.ViewHolder>, AddStaffListAdapter_CardListModelBuilder {
  /**
   * Optional callback run after each bind; only whether it is set, not which instance, takes part
   * in equality.
   */
  private OnModelBoundListener<AddStaffListAdapter$CardListModel_, AddStaffListAdapter.CardListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AddStaffListAdapter$CardListModel_, AddStaffListAdapter.CardListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public AddStaffListAdapter$CardListModel_(CardApplyBean.CardPageBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state right after it joins the controller, which the later validation
    // calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final AddStaffListAdapter.CardListModel.ViewHolder object, final int position) {
    // Throws if the model's state changed between being added to the controller and this bind at
    // the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final AddStaffListAdapter.CardListModel.ViewHolder object,
      final int position) {
    // The listener runs after bind, so it sees the holder with the card already shown; the check
    // after it catches a listener that edits the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AddStaffListAdapter$CardListModel_ onBind(
      OnModelBoundListener<AddStaffListAdapter$CardListModel_, AddStaffListAdapter.CardListModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AddStaffListAdapter.CardListModel.ViewHolder object) {
    // The parent's unbind runs first, then the optional unbound callback gets the same holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public AddStaffListAdapter$CardListModel_ onUnbind(
      OnModelUnboundListener<AddStaffListAdapter$CardListModel_, AddStaffListAdapter.CardListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ data(CardApplyBean.CardPageBean.ListBean data) {
    onMutation();
    // Writes the parent model's field, which bind reads for the logo, name, time and card id.
    this.data = data;
    return this;
  }

  public CardApplyBean.CardPageBean.ListBean data() {
    return data;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ id(long id) {
    // Each id and display override only forwards to the parent and returns this, so a chain of
    // calls keeps the subclass type.
    super.id(id);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AddStaffListAdapter$CardListModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AddStaffListAdapter$CardListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddStaffListAdapter$CardListModel_ that = (AddStaffListAdapter$CardListModel_) o;
    // Compares only whether each callback is null, so two models with different listener instances
    // but the same data and parent state are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // A null data equals only another null data; otherwise the bean's own equals decides.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, with parent hash h, both callbacks set and data null, the result is
    // ((31h+1)*31+1)*31+0, matching the nullness-only rule in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddStaffListAdapter$CardListModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
