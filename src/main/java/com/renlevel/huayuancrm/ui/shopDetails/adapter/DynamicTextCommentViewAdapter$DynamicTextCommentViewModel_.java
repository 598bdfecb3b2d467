/*
 * Extends the comment row model with chained setters, bind and unbind listener hooks, and value
 * equality that Epoxy uses for diffing. Each setter calls onMutation before writing. That lets the
 * validation in handlePreBind and handlePostBind report a model that changes after it is added to
 * a controller. equals and hashCode compare data and dynamicId by value but compare listeners only
 * by whether they are present. So replacing one listener with another non-null listener does not
 * make two models differ.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.shopDetails.bean.DynamicCommentListBean;

public class DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ extends DynamicTextCommentViewAdapter.DynamicTextCommentViewModel implements GeneratedModel<DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder>, DynamicTextCommentViewAdapter_DynamicTextCommentViewModelBuilder {
  /**
   * Called after every bind when not null; set through onBind and cleared by reset.
   */
  private OnModelBoundListener<DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_, DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_, DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_(
      DynamicCommentListBean.ListBeanX.ListBean data, String dynamicId) {
    super(data, dynamicId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo has registered the model, and records its state so the later validate
    // calls have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder object,
      final int position) {
    // Fails, naming the adapter position, when the model's state no longer matches what was
    // recorded when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder object,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs after the holder has been filled by bind, and receives this model, the holder and the
      // position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check comes after the listener, so a listener that changes the model during binding is
    // also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ onBind(
      OnModelBoundListener<DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_, DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener) {
    // onMutation runs before the assignment, so changing a model that is already attached is
    // flagged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder object) {
    // The superclass unbind runs before the listener is notified.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ onUnbind(
      OnModelUnboundListener<DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_, DynamicTextCommentViewAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ data(
      DynamicCommentListBean.ListBeanX.ListBean data) {
    onMutation();
    // A null value can be stored here, but bind dereferences data, so it must be non-null by the
    // time the model is bound.
    this.data = data;
    return this;
  }

  public DynamicCommentListBean.ListBeanX.ListBean data() {
    return this.data;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ dynamicId(String dynamicId) {
    onMutation();
    this.dynamicId = dynamicId;
    return this;
  }

  public String dynamicId() {
    return this.dynamicId;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ id(long id) {
    // Each id overload forwards to EpoxyModel and returns this as the subclass type, so chained
    // calls can still reach data and dynamicId.
    super.id(id);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ layout(int layoutRes) {
    // Replaces the layout that getDefaultLayout would otherwise supply for this row.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ show() {
    // show, show(boolean) and hide only narrow the return type of the inherited visibility
    // setters.
    super.show();
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ reset() {
    // Clears the listeners and both attributes before the base reset, so a reused model keeps
    // nothing from its earlier row.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    this.dynamicId = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only instances of this subclass can be equal, so a plain DynamicTextCommentViewModel never
    // equals one of these.
    if (!(o instanceof DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_)) {
      return false;
    }
    // The base model's state has to match before the fields declared here are compared.
    if (!super.equals(o)) {
      return false;
    }
    DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_ that = (DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_) o;
    // Listeners are compared by presence only: two models with different non-null listeners still
    // count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: two null values match, but null and non-null do not.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (dynamicId != null ? !dynamicId.equals(that.dynamicId) : that.dynamicId != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field so that equal models hash alike. For a base hash h, with both
    // listeners set and both attributes null: 31h+1, then 961h+32, then 29791h+992, then
    // 923521h+30752. Int overflow simply wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (dynamicId != null ? dynamicId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints data and dynamicId followed by the base model's text; listeners are left out.
    return "DynamicTextCommentViewAdapter$DynamicTextCommentViewModel_{"
        + "data=" + data
        + ", dynamicId=" + dynamicId
        + "}"
        + super.toString();
  }
}
