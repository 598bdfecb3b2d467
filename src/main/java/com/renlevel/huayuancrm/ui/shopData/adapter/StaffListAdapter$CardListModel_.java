/*
 * Extends the staff card model with Epoxy's generated behaviour: chainable setters that return
 * this type, optional bound and unbound listeners, and checks that the model is not changed after
 * being added to a controller. Each setter calls onMutation before writing, so a change to a model
 * that may no longer change fails before any field is touched. handlePreBind and handlePostBind
 * validate the state around each bind. equals and hashCode take part in Epoxy's diffing of models,
 * so they cover data and only whether each listener is set.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

public class StaffListAdapter$CardListModel_ extends StaffListAdapter.CardListModel
    implements GeneratedModel<StaffListAdapter.CardListModel.ViewHolder>, StaffListAdapter_CardListModelBuilder {
  private OnModelBoundListener<StaffListAdapter$CardListModel_, StaffListAdapter.CardListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StaffListAdapter$CardListModel_, StaffListAdapter.CardListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public StaffListAdapter$CardListModel_(CardListBean.CardPageBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then the debug validation step for this controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StaffListAdapter.CardListModel.ViewHolder viewHolder,
      final int position) {
    // Fails with this message if the model's state differs from what it was when added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final StaffListAdapter.CardListModel.ViewHolder viewHolder, int position) {
    // The bound listener runs first, and the state check follows it, so a listener that changes
    // the model is caught too.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, viewHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StaffListAdapter$CardListModel_ onBind(
      OnModelBoundListener<StaffListAdapter$CardListModel_, StaffListAdapter.CardListModel.ViewHolder> onModelBoundListener) {
    // onMutation comes before the assignment, so a rejected change leaves the old listener in
    // place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(StaffListAdapter.CardListModel.ViewHolder viewHolder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(viewHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, viewHolder);
    }
  }

  @Override
  public StaffListAdapter$CardListModel_ onUnbind(
      OnModelUnboundListener<StaffListAdapter$CardListModel_, StaffListAdapter.CardListModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ data(CardListBean.CardPageBean.ListBean data) {
    onMutation();
    this.data = data;
    return this;
  }

  public CardListBean.CardPageBean.ListBean data() {
    return this.data;
  }

  @Override
  public StaffListAdapter$CardListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ layout(int res) {
    super.layout(res);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StaffListAdapter$CardListModel_ reset() {
    // Clears both listeners and the bound data before the base reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof StaffListAdapter$CardListModel_)) return false;
    if (!super.equals(o)) return false;
    StaffListAdapter$CardListModel_ that = (StaffListAdapter$CardListModel_) o;
    // Listeners are compared only as set or unset, so two models with different non-null listeners
    // still count as equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 and data adds its own hash, each step multiplied
    // by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only data, followed by the base model's description.
    return "StaffListAdapter$CardListModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
