/*
 * Adds Epoxy's chainable setters, optional bound and unbound listeners, and the equality that
 * Epoxy uses for diffing to ThumbsCommentModel. A controller adds the model through addTo. Before
 * each bind, handlePreBind checks that the model has not changed since it was added. After the
 * bind, handlePostBind calls the bound listener and then checks that nothing changed during the
 * bind. Every setter calls onMutation before writing, so a change made after adding is caught, and
 * each setter returns this so calls can be chained.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.DynamicsMainBean;

public class MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ extends MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel implements GeneratedModel<MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder>, MainAllAdapter_ThumbsCommentAdapter_ThumbsCommentModelBuilder {
  /**
   * Only whether this listener is set affects equals and hashCode, not which listener it is; null
   * means no callback.
   */
  private OnModelBoundListener<MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;



  /**
   * All four arguments go straight to the parent constructor, and of them only data has a setter
   * in this class.
   */
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_(DynamicsMainBean.ThumbsImgListBean data, int userSelfFlag,
      String userChatId, String type) {
    super(data, userSelfFlag, userChatId, type);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the parent adds the model, its current state is recorded so that the later validate
    // calls can detect any change.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder object,
      int position) {
    // Fails if data, a listener or an id was changed between adding and binding, for example by
    // calling a setter on a model that is already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(
      final MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder object,
      int position) {
    // The listener runs before the second check, so a listener that changes this model also makes
    // that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ onBind(
      OnModelBoundListener<MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> listener) {
    // onMutation runs before the field is assigned, so setting a listener on a model that is
    // already added is caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder object) {
    // The parent's unbind finishes before the unbound listener is called with the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ onUnbind(
      OnModelUnboundListener<MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_, MainAllAdapter.ThumbsCommentAdapter.ThumbsCommentModel.DynamicTextCommentModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ data(DynamicsMainBean.ThumbsImgListBean data) {
    onMutation();
    // data is a field of the parent, and it is the only content value compared in equals and
    // hashCode.
    this.data = data;
    return this;
  }

  public DynamicsMainBean.ThumbsImgListBean data() {
    return data;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ id(long id) {
    // Each id overload only delegates to the parent and returns this type, so chaining keeps the
    // subclass setters available.
    super.id(id);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ reset() {
    // Clears the listeners and data held in this class, then lets the parent reset its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_)) return false;
    if (!super.equals(o)) return false;
    MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_ that = (MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_) o;
    // Listeners count only as set or unset, so two models with different non-null listeners still
    // compare equal during diffing.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison in which two null values are equal; otherwise ThumbsImgListBean's own
    // equals decides.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, mirroring equals: with both listeners unset and data null, the
    // result is super.hashCode() times 31 cubed.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is listed, followed by the parent's own string.
    return "MainAllAdapter$ThumbsCommentAdapter$ThumbsCommentModel_{"
        + "data=" + data
        + "}" + super.toString();
  }
}
