/*
 * Extends ClassifyModel with the chainable builder API, bind and unbind listeners and the change
 * checks Epoxy expects from a model. Setters call onMutation, and addTo records the model through
 * addWithDebugValidation. handlePreBind and handlePostBind then compare hash codes to detect
 * changes made after adding or during binding. equals and hashCode cover the data item and only
 * whether each listener is set, so Epoxy's diffing treats models that differ only in listener
 * instances as equal.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryBean;

public class ClassifyAdapter$ClassifyModel_ extends ClassifyAdapter.ClassifyModel implements GeneratedModel<ClassifyAdapter.ClassifyModel.ViewHolder>, ClassifyAdapter_ClassifyModelBuilder {
  private OnModelBoundListener<ClassifyAdapter$ClassifyModel_, ClassifyAdapter.ClassifyModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ClassifyAdapter$ClassifyModel_, ClassifyAdapter.ClassifyModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * ClassifyModel has no empty constructor, so the data item is passed here; data(...) can replace
   * it before the model is added.
   */
  public ClassifyAdapter$ClassifyModel_(CategoryBean.TypeListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo adds the model first, then addWithDebugValidation records the hash code that
    // later validation compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ClassifyAdapter.ClassifyModel.ViewHolder object, final int position) {
    // Fails when hashCode now differs from the value recorded at add time, which catches data
    // changed after the model was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ClassifyAdapter.ClassifyModel.ViewHolder object, int position) {
    // The listener runs before the post-bind check, so a listener that changes the model trips
    // that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ onBind(
      OnModelBoundListener<ClassifyAdapter$ClassifyModel_, ClassifyAdapter.ClassifyModel.ViewHolder> listener) {
    // onMutation comes before the assignment so Epoxy's debug validation can reject a change to a
    // model that is already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ClassifyAdapter.ClassifyModel.ViewHolder object) {
    // Base unbind runs before the listener, so the listener sees the holder after the base
    // cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ onUnbind(
      OnModelUnboundListener<ClassifyAdapter$ClassifyModel_, ClassifyAdapter.ClassifyModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ data(CategoryBean.TypeListBean data) {
    onMutation();
    this.data = data;
    return this;
  }

  public CategoryBean.TypeListBean data() {
    return this.data;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ id(long id) {
    // The id, layout, span and visibility overrides only delegate and narrow the return type so
    // calls can be chained on this class.
    super.id(id);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ClassifyAdapter$ClassifyModel_ reset() {
    // data becomes null here, so binding again before data(...) is set would fail on
    // data.getTypeName().
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ClassifyAdapter$ClassifyModel_)) return false;
    if (!super.equals(o)) return false;
    ClassifyAdapter$ClassifyModel_ that = (ClassifyAdapter$ClassifyModel_) o;
    // Only whether each listener is null is compared; two different listener objects count as
    // equal, so a new lambda on each build does not make the diff redraw the item.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0. Example with super hash s, no listeners and data
    // hash h: 31s, then 961s, then 29791s + h.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ClassifyAdapter$ClassifyModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
