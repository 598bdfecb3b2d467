/*
 * Wraps UnStaffListModel in Epoxy's generated model layer: chainable setters, optional callbacks
 * around bind and unbind, and checks that the model is not edited once it is in a controller. The
 * flow is: setters run first, each calling onMutation; addTo then records the state. handlePreBind
 * and handlePostBind re-check that state around each bind, and unbind finishes with the unbind
 * callback. equals and hashCode define what counts as the same row for diffing and for those state
 * checks.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.util.List;

public class StaffMainAdapter$UnStaffListModel_ extends StaffMainAdapter.UnStaffListModel implements GeneratedModel<StaffMainAdapter.UnStaffListModel.ViewHolder>, StaffMainAdapter_UnStaffListModelBuilder {
  /**
   * Only whether this field is null matters to equals and hashCode. A different non-null listener
   * does not change either.
   */
  private OnModelBoundListener<StaffMainAdapter$UnStaffListModel_, StaffMainAdapter.UnStaffListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<StaffMainAdapter$UnStaffListModel_, StaffMainAdapter.UnStaffListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Passes the list to the UnStaffListModel constructor, which keeps the same reference.
   */
  public StaffMainAdapter$UnStaffListModel_(List<CardListBean.CardPageBean.ListBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hashCode at add time. Both validate calls below compare against that
    // recorded value.
    addWithDebugValidation(controller);
  }
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final StaffMainAdapter.UnStaffListModel.ViewHolder object, final int position) {
    // Fails with this message if the model's state no longer matches what was recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final StaffMainAdapter.UnStaffListModel.ViewHolder object,
      final int position) {
    // Called only when a listener was set through onBind, after the holder has been filled.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A listener that changes data or another listener during bind is detected here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ onBind(
          OnModelBoundListener<StaffMainAdapter$UnStaffListModel_, StaffMainAdapter.UnStaffListModel.ViewHolder> listener) {
    // onMutation runs before the write, so a model that is already added is rejected before
    // anything changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StaffMainAdapter.UnStaffListModel.ViewHolder object) {
    // The base class unbinds first, then the optional callback is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ onUnbind(
          OnModelUnboundListener<StaffMainAdapter$UnStaffListModel_, StaffMainAdapter.UnStaffListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ data(List<CardListBean.CardPageBean.ListBean> data) {
    // Swapping the list changes hashCode, so it is allowed only before the model is added.
    onMutation();
    this.data = data;
    return this;
  }

  public List<CardListBean.CardPageBean.ListBean> data() {
    return data;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ id(long id) {
    // Each id overload hands off to EpoxyModel and returns this typed model, so further setters
    // can be chained.
    super.id(id);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StaffMainAdapter$UnStaffListModel_ reset() {
    // Drops both listeners and the data before the base reset, leaving only what EpoxyModel
    // restores.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StaffMainAdapter$UnStaffListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StaffMainAdapter$UnStaffListModel_ that = (StaffMainAdapter$UnStaffListModel_) o;
    // Two models whose listeners are both set but differ still compare equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null data equals only null data. Otherwise List.equals decides, bean by bean.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when absent. For example, with only the bind listener
    // set, null data and a base hash of h: 31*h+1, then 31*(31*h+1)+0, then 31*(961*h+31)+0,
    // giving 29791*h+961.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The list prints with its own toString, followed by the base model's description.
    return "StaffMainAdapter$UnStaffListModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
