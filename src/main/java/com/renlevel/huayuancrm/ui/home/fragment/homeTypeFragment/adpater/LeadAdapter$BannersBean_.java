/*
 * Wraps the banner model with bind and unbind listener slots, chainable setters and value equality
 * for the Epoxy adapter. A caller builds it with the banner list, may attach listeners through
 * onBind and onUnbind, then adds it to a controller. addTo records the model's state, and every
 * bind checks the current state against that record before and after the view is filled. Listener
 * presence and the data list feed equals and hashCode, which those state checks rely on.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadBean;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel.BannerLeadModel;

import java.util.List;

public class LeadAdapter$BannersBean_ extends LeadAdapter.BannersBean implements GeneratedModel<BannerLeadModel>, LeadAdapter_BannersBeanBuilder {
  /**
   * Called after each bind with this model, the bound view and its position; null means no
   * callback.
   */
  private OnModelBoundListener<LeadAdapter$BannersBean_, BannerLeadModel> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called from unbind after the base unbind has run; null means no callback.
   */
  private OnModelUnboundListener<LeadAdapter$BannersBean_, BannerLeadModel> onModelUnboundListener_epoxyGeneratedModel;

  public LeadAdapter$BannersBean_(List<LeadBean.BannersBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that the later bind checks compare against, once the base add has placed
    // the model in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BannerLeadModel object, int position) {
    // Fails if anything feeding hashCode changed after addTo; for example, assigning the public
    // data field directly skips onMutation, but this check catches it before the view is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final BannerLeadModel object, int position)
  {
    // The listener runs before the second check, so a listener that changes the model is caught at
    // once.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeadAdapter$BannersBean_ onBind(OnModelBoundListener<LeadAdapter$BannersBean_, BannerLeadModel> listener) {
    // The check runs before the field is assigned, so a rejected change keeps the old listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public void unbind(BannerLeadModel object) {
    // The base unbind runs first, then the listener is told the view was released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LeadAdapter$BannersBean_ onUnbind(
      OnModelUnboundListener<LeadAdapter$BannersBean_, BannerLeadModel> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ data(List<LeadBean.BannersBean> data) {
    onMutation();
    // Stores the caller's list reference, so later edits to that list change what bind shows and
    // what equals compares.
    super.data = data;
    return this;
  }

  public List<LeadBean.BannersBean> data() {
    return super.data;
  }


  @Override
  public LeadAdapter$BannersBean_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ show() {
    super.show();
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LeadAdapter$BannersBean_ reset() {
    // Clears the listeners and the banner list so a reused model starts with no callbacks and null
    // data, then lets the base reset its own fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LeadAdapter$BannersBean_)) return false;
    if (!super.equals(o)) return false;
    LeadAdapter$BannersBean_ that = (LeadAdapter$BannersBean_) o;
    // Listeners count only by presence: two models with different non-null listeners still compare
    // equal, but a model with a listener and one without do not.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Uses List.equals, so two distinct lists with equal banners in the same order match.
    if (super.data != null ? !super.data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked case: base hash h, bound listener set, unbound listener null and data null give
    // ((31h+1)*31+0)*31+0 = 29791h+961.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.data != null ? super.data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the banner list, then appends the base model's own text.
    return "LeadAdapter$BannersBean_{" +
        "data=" + super.data +
        "}" + super.toString();
  }
}
