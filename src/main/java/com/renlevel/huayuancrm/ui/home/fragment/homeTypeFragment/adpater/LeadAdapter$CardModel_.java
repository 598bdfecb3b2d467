/*
 * Adds bind and unbind listener slots, chainable setters and value equality to the card grid
 * model. A caller creates it with the card list, may register listeners, then adds it to a
 * controller. That add records the state, which each bind later checks for changes. Equality and
 * hashing use only listener presence and the card list, so a change to either after the add counts
 * as a change of state.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadBean;

import java.util.List;

public class LeadAdapter$CardModel_ extends LeadAdapter.CardModel implements GeneratedModel<LeadAdapter.CardModel.ViewHolder>, LeadAdapter_CardModelBuilder {
  /**
   * Called after each bind with this model, its holder and the position; null means no callback.
   */
  private OnModelBoundListener<LeadAdapter$CardModel_, LeadAdapter.CardModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called after the base unbind releases the holder; null means no callback.
   */
  private OnModelUnboundListener<LeadAdapter$CardModel_, LeadAdapter.CardModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public LeadAdapter$CardModel_(List<LeadBean.CardsBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows the base add so the recorded state is the one the model had when it joined the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeadAdapter.CardModel.ViewHolder object, int position) {
    // Fails when the card list or a listener slot changed after addTo, for example through the
    // public data field, which bypasses onMutation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LeadAdapter.CardModel.ViewHolder object, int position)
  {
    // Runs the listener first, so any change it makes is caught by the check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeadAdapter$CardModel_ onBind(OnModelBoundListener<LeadAdapter$CardModel_, LeadAdapter.CardModel.ViewHolder> listener) {
    onMutation();
    // Assigned only after onMutation accepts the change, so a rejected call leaves the previous
    // listener.
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public void unbind(LeadAdapter.CardModel.ViewHolder object) {
    // The holder is released by the base before the listener sees it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LeadAdapter$CardModel_ onUnbind(
      OnModelUnboundListener<LeadAdapter$CardModel_, LeadAdapter.CardModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ data(List<LeadBean.CardsBean> data) {
    onMutation();
    // Keeps the given list itself, not a copy, so the caller's later edits show up in bind and
    // equals.
    super.data = data;
    return this;
  }

  public List<LeadBean.CardsBean> data() {
    return super.data;
  }


  @Override
  public LeadAdapter$CardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LeadAdapter$CardModel_ reset() {
    // Drops both listeners and the card list before the base reset, so a reused model behaves like
    // one built with null data.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LeadAdapter$CardModel_)) return false;
    if (!super.equals(o)) return false;
    LeadAdapter$CardModel_ that = (LeadAdapter$CardModel_) o;
    // Only whether a listener is set matters, so two different listener lambdas still give equal
    // models.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Compares the card lists element by element in order; two null lists are equal.
    if (super.data != null ? !super.data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: base hash h, no listeners and card list hash d give ((31h+0)*31+0)*31+d = 29791h+d.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (super.data != null ? super.data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the card list, then the base model's own description.
    return "LeadAdapter$CardModel_{" +
        "data=" + super.data +
        "}" + super.toString();
  }
}
