/*
 * Generated Epoxy model for a comment row that adds optional bind and unbind listeners and
 * chainable setters. It also wraps binding in Epoxy's change checks. Each setter calls onMutation
 * before writing, which lets Epoxy reject changes to a model already added to a controller.
 * handlePreBind and handlePostBind compare the model's current state with the state captured when
 * it was added, so a mutation that slips past the setters is still caught at bind time.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.UserCommentBean;

public class CommentAdapter$CommentModel_ extends CommentAdapter.CommentModel
    implements GeneratedModel<CommentAdapter.CommentModel.ViewHolder>, CommentAdapter_CommentModelBuilder {
  private OnModelBoundListener<CommentAdapter$CommentModel_, CommentAdapter.CommentModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommentAdapter$CommentModel_, CommentAdapter.CommentModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public CommentAdapter$CommentModel_(UserCommentBean.CommentPageBean.ListBean listBean) {
    super(listBean);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation captures the model's state at add time; both validate calls below
    // compare against that snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CommentAdapter.CommentModel.ViewHolder object,
      int position) {
    // Runs before bind, so a change made after adding is caught before the row shows data that
    // differs from what the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CommentAdapter.CommentModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the bound listener has run, so a listener that mutates the model is caught
    // too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommentAdapter$CommentModel_ onBind(
      OnModelBoundListener<CommentAdapter$CommentModel_, CommentAdapter.CommentModel.ViewHolder> onModelBoundListener) {
    // onMutation runs before the field changes, so a model that is already added is rejected
    // without being altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(CommentAdapter.CommentModel.ViewHolder object) {
    // The superclass unbind runs first, then the listener is told the holder has been released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommentAdapter$CommentModel_ onUnbind(
      OnModelUnboundListener<CommentAdapter$CommentModel_, CommentAdapter.CommentModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ listBean(UserCommentBean.CommentPageBean.ListBean listBean) {
    onMutation();
    this.listBean = listBean;
    return this;
  }

  /**
   * Getter counterpart of the chainable setter; returns the entry that bind reads.
   */
  public UserCommentBean.CommentPageBean.ListBean listBean() {
    return this.listBean;
  }

  /**
   * This override and the id, layout, span and show/hide overrides below only narrow the return
   * type, so chains keep this class; the superclass does the work.
   */
  @Override
  public CommentAdapter$CommentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CommentAdapter$CommentModel_ reset() {
    // Listeners and row data are cleared before the superclass reset. bind reads listBean
    // directly, so it must be set again before this model is bound.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    listBean = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommentAdapter$CommentModel_)) return false;
    if (!super.equals(o)) return false;
    CommentAdapter$CommentModel_ that = (CommentAdapter$CommentModel_) o;
    // Only whether each listener is set is compared, not which instance, so two models with
    // different non-null listeners and equal listBean are equal and diffing sees no change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (listBean != null ? !listBean.equals(that.listBean) : that.listBean != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: a model with a bound listener but no unbind listener mixes in 1 then 0,
    // whatever the listener instance is.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (listBean != null ? listBean.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only listBean is printed before the superclass text; the listeners are left out.
    return "CommentAdapter$CommentModel_{"
        + "listBean=" + listBean
        + "}"
        + super.toString();
  }
}
