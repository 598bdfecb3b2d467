/*
 * Extends WaitLoadedModel with chainable setters, optional bound and unbound listeners, and the
 * equality Epoxy uses to tell models apart. Every setter that changes state calls onMutation first
 * and returns this, so calls can be chained as LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder
 * declares. When a controller adds the model, addTo also records it for debug validation.
 * handlePreBind and handlePostBind then check that nothing changed since it was added or during
 * bind. equals and hashCode cover data, postion and whether each listener is set, on top of the
 * fields compared by the parent model.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;

public class LiveHomeIndexPlayAdapter$WaitLoadedModel_ extends LiveHomeIndexPlayAdapter.WaitLoadedModel implements GeneratedModel<LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder>, LiveHomeIndexPlayAdapter_WaitLoadedModelBuilder {
  /**
   * Called after each bind with this model, the holder and the position; null means no callback.
   */
  private OnModelBoundListener<LiveHomeIndexPlayAdapter$WaitLoadedModel_, LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called after the parent unbind with this model and the holder; null means no callback.
   */
  private OnModelUnboundListener<LiveHomeIndexPlayAdapter$WaitLoadedModel_, LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Passes the bean to the parent constructor, which stores it in data.
   */
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_(HomeIndexBean.LiveListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent adds the model first; the debug check then remembers its state so later
    // validations can detect a change.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder object, final int position) {
    // Runs before the holder is bound, so a model changed after being added fails here instead of
    // showing stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder object,
      int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after the model's bind, so it sees the views already filled. The check
      // after it also catches changes the listener itself makes.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ onBind(
      OnModelBoundListener<LiveHomeIndexPlayAdapter$WaitLoadedModel_, LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener) {
    // onMutation comes before the assignment so Epoxy can reject the change once the model may no
    // longer be altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder object) {
    // The parent unbind runs before the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ onUnbind(
      OnModelUnboundListener<LiveHomeIndexPlayAdapter$WaitLoadedModel_, LiveHomeIndexPlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ data(HomeIndexBean.LiveListBean data) {
    // Replacing data changes equals and hashCode, so Epoxy treats the model as a different one
    // when diffing.
    onMutation();
    this.data = data;
    return this;
  }

  public HomeIndexBean.LiveListBean data() {
    return this.data;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ postion(int postion) {
    onMutation();
    this.postion = postion;
    return this;
  }

  public int postion() {
    return this.postion;
  }

  /**
   * Each id overload only forwards to the parent and narrows the return type, so chaining keeps
   * this class.
   */
  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LiveHomeIndexPlayAdapter$WaitLoadedModel_ reset() {
    // Returns the model to its initial values: no listeners, null data and postion 0. The parent
    // then resets its own fields.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    this.postion = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveHomeIndexPlayAdapter$WaitLoadedModel_)) return false;
    if (!super.equals(o)) return false;
    LiveHomeIndexPlayAdapter$WaitLoadedModel_ that = (LiveHomeIndexPlayAdapter$WaitLoadedModel_) o;
    // Listeners are compared only by whether they are set, not by identity. Swapping one listener
    // for another does not make two models unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Two null data values count as equal; otherwise the bean's own equals decides.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (postion != that.postion) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next part, matching equals. With both listeners set,
    // null data and postion 2, the parts added are 1, 1, 0 and 2.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + postion;
    return result;
  }

  @Override
  public String toString() {
    // The parent's text is appended after the closing brace.
    return "LiveHomeIndexPlayAdapter$WaitLoadedModel_{"
        + "data=" + data
        + ", postion=" + postion
        + "}"
        + super.toString();
  }
}
