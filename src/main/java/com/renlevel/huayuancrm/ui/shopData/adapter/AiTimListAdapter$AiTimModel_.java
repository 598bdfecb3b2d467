/*
 * Extends the row model with optional bind and unbind callbacks, a chainable data setter,
 * chainable id, layout, span and visibility setters, and change checks. The data and listener
 * setters call onMutation() before writing. addTo and the pre- and post-bind hooks compare the
 * model's state with the state recorded when it was added, so a model must not change once it is
 * in a controller. equals and hashCode cover the data item and whether each listener is set, which
 * is the state those checks see. reset() returns the model to an empty state for reuse.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.event.AiTimeBean;

/**
 * Generated file. Do not modify! 
 */
public class AiTimListAdapter$AiTimModel_ extends AiTimListAdapter.AiTimModel implements GeneratedModel<AiTimListAdapter.AiTimModel.ViewHolder>, AiTimListAdapter_AiTimModelBuilder {
  /**
   * Optional callback run after each bind. equals and hashCode only see whether it is set, not
   * which listener it is.
   */
  private OnModelBoundListener<AiTimListAdapter$AiTimModel_, AiTimListAdapter.AiTimModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AiTimListAdapter$AiTimModel_, AiTimListAdapter.AiTimModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Passes the row's item to the parent constructor. It can be replaced later with data(...).
   */
  public AiTimListAdapter$AiTimModel_(AiTimeBean.RecordPageBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the normal add, the current state is recorded so that the bind hooks can detect later
    // changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AiTimListAdapter.AiTimModel.ViewHolder object,
      final int position) {
    // Runs before bind. If the state differs from what addTo recorded, this fails with the given
    // message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AiTimListAdapter.AiTimModel.ViewHolder object, int position) {
    // The listener runs after the base bind. The check that follows catches changes made either by
    // bind or by the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public AiTimListAdapter$AiTimModel_ onBind(
      OnModelBoundListener<AiTimListAdapter$AiTimModel_, AiTimListAdapter.AiTimModel.ViewHolder> listener) {
    // Rejects the change if the model is already held by a controller, before the listener is
    // swapped.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AiTimListAdapter.AiTimModel.ViewHolder object) {
    // The base unbind runs first, and then the optional listener receives the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public AiTimListAdapter$AiTimModel_ onUnbind(
      OnModelUnboundListener<AiTimListAdapter$AiTimModel_, AiTimListAdapter.AiTimModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Replaces the item that bind shows. This changes hashCode, so it must happen before the model
   * is added.
   */
  public AiTimListAdapter$AiTimModel_ data(AiTimeBean.RecordPageBean.ListBean data) {
    onMutation();
    this.data = data;
    return this;
  }

  public AiTimeBean.RecordPageBean.ListBean data() {
    return data;
  }

  /**
   * Each id overload forwards to the base model and returns this, typed as this class, so that
   * calls can be chained.
   */
  public AiTimListAdapter$AiTimModel_ id(long id) {
    super.id(id);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ show() {
    super.show();
    return this;
  }

  public AiTimListAdapter$AiTimModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public AiTimListAdapter$AiTimModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AiTimListAdapter$AiTimModel_ reset() {
    // Listeners and data are cleared here before super.reset() clears the base model's own fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AiTimListAdapter$AiTimModel_)) return false;
    if (!super.equals(o)) return false;
    AiTimListAdapter$AiTimModel_ that = (AiTimListAdapter$AiTimModel_) o;
    // Listeners compare only by being null or not. Two models with different non-null listeners
    // therefore still count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // data compares by its own equals, and two null items match.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with both listeners set, null data and a base hash h, the result is
    // (31*(31*h+1)+1)*31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is listed, followed by the base model's text.
    return "AiTimListAdapter$AiTimModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
