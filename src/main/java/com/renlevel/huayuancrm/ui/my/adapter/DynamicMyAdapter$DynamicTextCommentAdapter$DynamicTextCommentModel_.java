/*
 * Epoxy model for one comment row, built on DynamicTextCommentModel. It adds chainable setters,
 * optional bound and unbound listeners, and value-based equals and hashCode for Epoxy's diffing.
 * Each setter calls onMutation before writing, so Epoxy can refuse a change to a model that is
 * already added to a controller. addTo registers the model for debug validation. The pre-bind and
 * post-bind hooks then check that the model's state still matches its state when it was added. The
 * pre-bind check catches changes made between adding and binding, and the post-bind check catches
 * changes made during the bind or by the bound listener.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

/**
 * Also implements the builder interface, so controller code can configure the model through
 * chained calls that return this concrete type.
 */
public class DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ extends DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel implements GeneratedModel<DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder>, DynamicMyAdapter_DynamicTextCommentAdapter_DynamicTextCommentModelBuilder {
  /**
   * Null means no listener. equals and hashCode only look at whether a listener is present, not at
   * which one it is.
   */
  private OnModelBoundListener<DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * The comment bean and its parent dynamic id go straight to the base model fields that bind
   * reads.
   */
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_(
      DynamicsMainBean.CommentListBean data, String dynamicId) {
    super(data, dynamicId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This runs after the base add so the validation records the model as it was when it entered
    // the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder object,
      int position) {
    // Throws if any field compared by equals changed after addTo, for example a data(...) call
    // made after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(
      final DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder object,
      int position) {
    // The listener runs after the base bind. The check below it therefore also catches changes the
    // listener makes.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ onBind(
      OnModelBoundListener<DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener) {
    // Called before the field write so an illegal change is rejected before any state is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(
      DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder object) {
    // The base unbind runs first, so the listener sees the holder after the base unbind has
    // finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ onUnbind(
      OnModelUnboundListener<DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_, DynamicMyAdapter.DynamicTextCommentAdapter.DynamicTextCommentModel.DynamicTextCommentModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ data(
      DynamicsMainBean.CommentListBean data) {
    // Replacing data changes equals and hashCode, so Epoxy treats the model as changed and rebinds
    // it.
    onMutation();
    super.data = data;
    return this;
  }

  /**
   * Plain getter with no mutation check, so it is safe to call after the model is added.
   */
  public DynamicsMainBean.CommentListBean data() {
    return super.data;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ dynamicId(
      String dynamicId) {
    // The dynamic id is compared in equals, so changing it also marks the model as changed.
    onMutation();
    super.dynamicId = dynamicId;
    return this;
  }

  public String dynamicId() {
    return super.dynamicId;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ id(
      CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ id(CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ layout(
      @LayoutRes int layoutRes) {
    // Overrides the layout from getDefaultLayout; forwarded like the id setters.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ show() {
    // show, show(boolean) and hide forward to the base visibility flag and return this for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears both listeners and both fields before the base reset, so a reused model keeps no
   * comment or listener from its earlier use.
   */
  @Override
  public DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.data = null;
    super.dynamicId = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_ that = (DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_) o;
    // Listeners count only by presence. Two models with different listener instances are therefore
    // equal, and swapping one listener for another does not by itself trigger a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Data equality uses the equals of CommentListBean. Two null beans count as equal, and a null
    // bean never equals a non-null one.
    if (super.data != null ? !super.data.equals(that.data) : that.data != null) {
      return false;
    }
    if (super.dynamicId != null ? !super.dynamicId.equals(that.dynamicId) : that.dynamicId != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, with the usual multiply-by-31 mix. A listener
    // adds 1 or 0, which keeps the hash consistent with the presence-only listener check.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.data != null ? super.data.hashCode() : 0);
    result = 31 * result + (super.dynamicId != null ? super.dynamicId.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data and dynamic id, then appends the base model's own description.
    return "DynamicMyAdapter$DynamicTextCommentAdapter$DynamicTextCommentModel_{"
        + "data=" + super.data
        + ", dynamicId=" + super.dynamicId
        + "}"
        + super.toString();
  }
}
