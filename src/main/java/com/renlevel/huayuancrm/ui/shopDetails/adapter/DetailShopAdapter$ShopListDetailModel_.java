/*
 * Epoxy model for one shop-list item, built on ShopListDetailModel, that adds optional bound and
 * unbound listeners and builder-style setters which return this model. Each setter calls
 * onMutation before changing state. The pre-bind and post-bind hooks compare the model's current
 * hash with the one taken when it was added, so equals and hashCode must cover the state that bind
 * reads. Listeners count toward equality only by whether they are present.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

public class DetailShopAdapter$ShopListDetailModel_ extends DetailShopAdapter.ShopListDetailModel implements GeneratedModel<DetailShopAdapter.ShopListDetailModel.ViewHolder>, DetailShopAdapter_ShopListDetailModelBuilder {
  /**
   * Optional callback run after each bind, in handlePostBind. It is set through onBind and cleared
   * by reset.
   */
  private OnModelBoundListener<DetailShopAdapter$ShopListDetailModel_, DetailShopAdapter.ShopListDetailModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback run from unbind after the base unbind. It is set through onUnbind and
   * cleared by reset.
   */
  private OnModelUnboundListener<DetailShopAdapter$ShopListDetailModel_, DetailShopAdapter.ShopListDetailModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Passes both values straight to the base model and adds no state of its own.
   */
  public DetailShopAdapter$ShopListDetailModel_(ListBean data, String cardId) {
    super(data,cardId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy check, with debug validation on, that this model is not changed after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DetailShopAdapter.ShopListDetailModel.ViewHolder object,
      final int position) {
    // Catches a data or listener change made after addTo and before binding. Such a change shows
    // up as a different hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DetailShopAdapter.ShopListDetailModel.ViewHolder object, int position) {
    // The listener runs before the second check, so a listener that changes the model is also
    // caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ onBind(
      OnModelBoundListener<DetailShopAdapter$ShopListDetailModel_, DetailShopAdapter.ShopListDetailModel.ViewHolder> listener) {
    // Changing the listener after the model is added is treated as a mutation, like any other
    // setter.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DetailShopAdapter.ShopListDetailModel.ViewHolder object) {
    // The base unbind runs first, then the listener sees the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ onUnbind(
      OnModelUnboundListener<DetailShopAdapter$ShopListDetailModel_, DetailShopAdapter.ShopListDetailModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ data(ListBean data) {
    // Any code that reads the model, such as bind or equals, sees the new data only after this
    // setter is called.
    onMutation();
    this.data = data;
    return this;
  }

  public ListBean data() {
    return this.data;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ id(long id) {
    // The id overloads delegate to the base model and only narrow the return type so calls can be
    // chained.
    super.id(id);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public DetailShopAdapter$ShopListDetailModel_ reset() {
    // Clears listeners and data before the base reset, which leaves the model as if newly built
    // with no data.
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
    if (!(o instanceof DetailShopAdapter$ShopListDetailModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailShopAdapter$ShopListDetailModel_ that = (DetailShopAdapter$ShopListDetailModel_) o;
    // Two models with different listener instances still count as equal, because only whether each
    // listener is set is compared.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Data is compared with ListBean.equals, and two null data values count as equal.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0 at each step, which matches how equals treats listeners.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed here, and the base toString follows it.
    return "DetailShopAdapter$ShopListDetailModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
