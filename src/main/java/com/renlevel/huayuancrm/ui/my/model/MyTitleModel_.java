/*
 * Extends MyTitleModel with Epoxy's chainable configuration and change checking. Every setter
 * calls onMutation before writing. equals and hashCode cover data, type and whether each bind
 * listener is set. Epoxy records the hash when the model is added and compares it before and after
 * binding, throwing on a mismatch. The bound listener runs after bind, and the unbound listener
 * runs after the superclass unbind.
 */
package com.renlevel.huayuancrm.ui.my.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class MyTitleModel_ extends MyTitleModel implements GeneratedModel<MyTitleModel.ViewHolder>, MyTitleModelBuilder {
  private OnModelBoundListener<MyTitleModel_, MyTitleModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MyTitleModel_, MyTitleModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * The click callback passes straight to MyTitleModel and has no setter here, so it stays fixed
   * for the model's life.
   */
  public MyTitleModel_(String data, String type, OnClickCallback onClickSubscriber) {
    super(data, type, onClickSubscriber);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation stores the current hashCode as the baseline that the bind checks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MyTitleModel.ViewHolder object,
      final int position) {
    // This runs before MyTitleModel.bind, so a change made after addTo shows up here as a hash
    // mismatch.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MyTitleModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so a listener that changes data or type also trips
    // it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MyTitleModel_ onBind(
      OnModelBoundListener<MyTitleModel_, MyTitleModel.ViewHolder> onModelBoundListener) {
    // onMutation rejects the change once the model is in a controller, which keeps the recorded
    // hash valid.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(MyTitleModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MyTitleModel_ onUnbind(
      OnModelUnboundListener<MyTitleModel_, MyTitleModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public MyTitleModel_ data(String data) {
    onMutation();
    this.data = data;
    return this;
  }

  public String data() {
    return this.data;
  }

  @Override
  public MyTitleModel_ type(String type) {
    onMutation();
    this.type = type;
    return this;
  }

  public String type() {
    return this.type;
  }

  @Override
  public MyTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MyTitleModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MyTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MyTitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MyTitleModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MyTitleModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MyTitleModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MyTitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MyTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MyTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MyTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MyTitleModel_ reset() {
    // reset drops the listeners and both texts, but not the click callback, since no setter exists
    // to restore it.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    this.type = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
        return true;
    }
    if (!(o instanceof MyTitleModel_)) {
        return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    MyTitleModel_ that = (MyTitleModel_) o;
    // Listeners count only by presence, so two models with different non-null listeners compare
    // equal; swapping one listener for another does not mark the model as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The click callback is not compared, so two models that differ only in it are equal.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Expanding the steps gives 923521 times the base hash, plus 29791 for a bound listener, 961
    // for an unbound one, 31 times data's hash, and type's hash, in wrapping int arithmetic;
    // setting only the bound listener raises the result by 29791.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyTitleModel_{" +
        "data=" + data +
        ", type=" + type +
        "}" + super.toString();
  }
}
