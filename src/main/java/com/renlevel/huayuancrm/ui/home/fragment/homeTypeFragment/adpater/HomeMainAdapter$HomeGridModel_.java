/*
 * Equips the icon grid model with chainable setters, optional bind and unbind callbacks and value
 * equality for Epoxy's diffing. The constructor forwards both the text and the icon bean, but only
 * the text, called data here, takes part in equals, hashCode, toString and the setters. addTo
 * saves the hash, the pre- and post-bind hooks compare against it, and each setter calls
 * onMutation before writing.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIconBean;

public class HomeMainAdapter$HomeGridModel_ extends HomeMainAdapter.HomeGridModel
    implements GeneratedModel<HomeMainAdapter.HomeGridModel.ViewHolder>,
    HomeMainAdapter_HomeGridModelBuilder {
  /**
   * Only whether it is set affects equals and hashCode.
   */
  private OnModelBoundListener<HomeMainAdapter$HomeGridModel_, HomeMainAdapter.HomeGridModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeMainAdapter$HomeGridModel_, HomeMainAdapter.HomeGridModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public HomeMainAdapter$HomeGridModel_(String s, HomeIconBean indexBean) {
    super(s, indexBean);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the model's hash once it is in the controller and refuses a second add of the same
    // model.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeMainAdapter.HomeGridModel.ViewHolder object,
      final int position) {
    // Throws if the hash has moved since addTo; changing iconBean's contents does not count,
    // because the hash leaves it out.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeMainAdapter.HomeGridModel.ViewHolder object, int position) {
    // The listener is called before the final check so a change it makes is still reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ onBind(
      OnModelBoundListener<HomeMainAdapter$HomeGridModel_, HomeMainAdapter.HomeGridModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeMainAdapter.HomeGridModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ onUnbind(
      OnModelUnboundListener<HomeMainAdapter$HomeGridModel_, HomeMainAdapter.HomeGridModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ data(String data) {
    // onMutation runs before the write; a null text is allowed and is treated as equal only to
    // another null.
    onMutation();
    this.data = data;
    return this;
  }

  public String data() {
    return this.data;
  }

  /**
   * This and the other id overloads, plus layout, spanSizeOverride, show and hide, just call the
   * base method and return this model for chaining.
   */
  @Override
  public HomeMainAdapter$HomeGridModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeMainAdapter$HomeGridModel_ reset() {
    // Clears listeners and the text before the base reset; iconBean is left as it was.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HomeMainAdapter$HomeGridModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeMainAdapter$HomeGridModel_ that = (HomeMainAdapter$HomeGridModel_) o;
    // Listeners count as equal when both are set or both are null.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Text is compared with String equals, so two models with the same text and the same base
    // state are equal even if their icon beans differ.
    if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Example: base hash h, no listeners and a text whose hashCode is t give 29791h+t.
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeMainAdapter$HomeGridModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
