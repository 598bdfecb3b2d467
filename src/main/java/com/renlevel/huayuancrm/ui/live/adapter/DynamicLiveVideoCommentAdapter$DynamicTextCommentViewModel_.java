/*
 * Extends the comment-row model with chainable setters for the comment bean, the dynamic id, the
 * layout, visibility, and bind and unbind listeners, and with value-based equality. Every setter
 * calls onMutation() before it stores its value, so Epoxy can notice a model that changed after it
 * was added to a controller. handlePreBind and handlePostBind check that no such change happened
 * before or during a bind. The bound listener runs after the row is bound, and the unbound
 * listener runs after the base class has unbound the holder.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.live.bean.LiveCommentListBean;

/**
 * 评论内容
 */
public class DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ extends DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel implements GeneratedModel<DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder>, DynamicLiveVideoCommentAdapter_DynamicTextCommentViewModelBuilder {
  /**
   * Optional callback that handlePostBind runs on each bind; null means no callback.
   */
  private OnModelBoundListener<DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_, DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback that unbind runs after the base unbind; null means no callback.
   */
  private OnModelUnboundListener<DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_, DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_(
      LiveCommentListBean.ComentPageBean.ListBean data, String dynamicId) {
    super(data, dynamicId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets the controller check, during later binds, that this model did not change after it was
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder object,
      final int position) {
    // Throws with this message if the model's state differs from its state when it was added,
    // which catches a setter called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder object,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the post-bind check, so a change the listener makes to the model
      // is reported as well.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ onBind(
      OnModelBoundListener<DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_, DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener) {
    // onMutation runs before the field is assigned, so a change to a model already added can be
    // reported before its state moves.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder object) {
    // The base unbind runs first, so the listener sees the holder after the model has let it go.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ onUnbind(
      OnModelUnboundListener<DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_, DynamicLiveVideoCommentAdapter.DynamicTextCommentViewModel.DynamicTextCommentViewModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ data(
      LiveCommentListBean.ComentPageBean.ListBean data) {
    onMutation();
    // bind() reads this bean without a null check, so it must be set before the row is bound.
    this.data = data;
    return this;
  }

  public LiveCommentListBean.ComentPageBean.ListBean data() {
    return this.data;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ dynamicId(String dynamicId) {
    onMutation();
    // Only equality, hashCode and toString read this value; bind() does not use it.
    this.dynamicId = dynamicId;
    return this;
  }

  public String dynamicId() {
    return this.dynamicId;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ id(long id) {
    // This id overload and the ones after it only narrow the return type, so chained calls keep
    // access to this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ layout(
      int layoutRes) {
    // Replaces, for this model only, the layout that getDefaultLayout would supply.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ reset() {
    // Both listeners and both bean fields go back to null before the base reset, so data must be
    // set again before the next bind.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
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
    if (!(o instanceof DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_ that = (DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_) o;
    // Listeners are compared only by whether each one is set. A model with a bound listener and
    // one without are unequal, while two models with different non-null listeners count as equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The bean is compared with its own equals, and two nulls count as equal.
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
    int _result = super.hashCode();
    // Worked example, with base hash h, only the bound listener set, and null data and dynamicId:
    // 31h+1, then 961h+31, then 29791h+961, then 923521h+29791.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (data != null ? data.hashCode() : 0);
    _result = 31 * _result + (dynamicId != null ? dynamicId.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only data and dynamicId are printed, followed by the base text; the listeners are left out.
    return "DynamicLiveVideoCommentAdapter$DynamicTextCommentViewModel_{"
        + "data=" + data
        + ", dynamicId=" + dynamicId
        + "}"
        + super.toString();
  }
}
