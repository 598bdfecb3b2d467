/*
 * Extends StaffListModel with Epoxy's chainable setters, optional bind and unbind callbacks, and
 * state checks. When the model is added to a controller, addTo records its state. handlePreBind
 * and handlePostBind compare against that record and report any change made after the add or
 * during the bind. Each setter calls onMutation before it writes, so Epoxy can reject edits to a
 * model that has already been added. equals and hashCode drive both Epoxy's diffing and those
 * checks, so no field they cover may change after the add.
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

public class StaffMainAdapter$StaffListModel_ extends StaffMainAdapter.StaffListModel implements GeneratedModel<StaffMainAdapter.StaffListModel.ViewHolder>, StaffMainAdapter_StaffListModelBuilder {
  /**
   * Optional callback that runs after each bind. equals and hashCode count only whether it is set,
   * not which listener it is.
   */
  private OnModelBoundListener<StaffMainAdapter$StaffListModel_, StaffMainAdapter.StaffListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<StaffMainAdapter$StaffListModel_, StaffMainAdapter.StaffListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public StaffMainAdapter$StaffListModel_(List<CardListBean.CardPageBean.ListBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the hashCode that the later
    // validateStateHasNotChangedSinceAdded calls compare against.
    addWithDebugValidation(controller);
  }
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final StaffMainAdapter.StaffListModel.ViewHolder object, final int position) {
    // Runs before the holder is filled. If data, or whether a listener is set, changed after the
    // add, the hashCode no longer matches and Epoxy reports it with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final StaffMainAdapter.StaffListModel.ViewHolder object,
      final int position) {
    // The callback receives this model, the holder and the adapter position once bind has
    // finished.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs again after the callback, so a listener that edits the model during bind is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StaffMainAdapter$StaffListModel_ onBind(
          OnModelBoundListener<StaffMainAdapter$StaffListModel_, StaffMainAdapter.StaffListModel.ViewHolder> listener) {
    // Setting a listener can flip hashCode between the null and non-null cases, so the set must
    // happen before the add.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(StaffMainAdapter.StaffListModel.ViewHolder object) {
    // The base unbind runs first, so the callback sees the holder after it has been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public StaffMainAdapter$StaffListModel_ onUnbind(
          OnModelUnboundListener<StaffMainAdapter$StaffListModel_, StaffMainAdapter.StaffListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ data(List<CardListBean.CardPageBean.ListBean> data) {
    // Replaces the list that bind passes to the inner adapter. The new list takes part in equals
    // and hashCode.
    onMutation();
    this.data = data;
    return this;
  }

  public List<CardListBean.CardPageBean.ListBean> data() {
    return data;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ id(long id) {
    // The id overloads only narrow the return type for chaining. The stable id is derived in
    // super.
    super.id(id);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StaffMainAdapter$StaffListModel_ reset() {
    // Clears every field this class adds, then lets super.reset reset the base state.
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
    if (!(o instanceof StaffMainAdapter$StaffListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StaffMainAdapter$StaffListModel_ that = (StaffMainAdapter$StaffListModel_) o;
    // Because listeners compare by presence only, swapping one callback for another keeps two
    // models equal, and Epoxy's diff sees no change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Compared with List.equals, which checks element by element using each bean's equals.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with no listeners and null data, each step adds 0, so the result is
    // super.hashCode() multiplied by 31 three times, that is by 29791.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StaffMainAdapter$StaffListModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
