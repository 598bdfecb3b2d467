/*
 * Extends ShopListModel with optional bind and unbind listeners, fluent setters and state checks.
 * Each setter calls onMutation before it changes anything, so the Epoxy base class can check for
 * edits made after the model was added. addTo, handlePreBind and handlePostBind use validation to
 * catch changes between adding and binding, and during binding. Listener presence and data feed
 * equals and hashCode, which Epoxy uses to tell whether a model changed. Setters return this so
 * calls chain as NewsGoodsAdapter_ShopListModelBuilder declares.
 */
package com.renlevel.huayuancrm.ui.home.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

public class NewsGoodsAdapter$ShopListModel_ extends NewsGoodsAdapter.ShopListModel implements GeneratedModel<NewsGoodsAdapter.ShopListModel.ViewHolder>, NewsGoodsAdapter_ShopListModelBuilder {
  /**
   * For equality, only whether this listener is set counts, not which listener it is.
   */
  private OnModelBoundListener<NewsGoodsAdapter$ShopListModel_, NewsGoodsAdapter.ShopListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NewsGoodsAdapter$ShopListModel_, NewsGoodsAdapter.ShopListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * The item data is required up front and can later be replaced through data(ListBean).
   */
  public NewsGoodsAdapter$ShopListModel_(ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so the added model's state is recorded for the later checks in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NewsGoodsAdapter.ShopListModel.ViewHolder object, int position) {
    // Runs before bind, so an edit made after addTo is reported here with this message and the
    // adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final NewsGoodsAdapter.ShopListModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs after ShopListModel.bind has filled the views and receives this model,
      // the holder and the position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the listener as well, so a listener that changes the model is also
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ onBind(
      OnModelBoundListener<NewsGoodsAdapter$ShopListModel_, NewsGoodsAdapter.ShopListModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NewsGoodsAdapter.ShopListModel.ViewHolder object) {
    // The base unbind runs first, then the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ onUnbind(
      OnModelUnboundListener<NewsGoodsAdapter$ShopListModel_, NewsGoodsAdapter.ShopListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ data(ListBean data) {
    onMutation();
    // This is the public field of ShopListModel that bind reads, so the new value appears on the
    // next bind.
    this.data = data;
    return this;
  }

  public ListBean data() {
    return this.data;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public NewsGoodsAdapter$ShopListModel_ reset() {
    // This layer's state is cleared before the base class resets its own.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NewsGoodsAdapter$ShopListModel_)) return false;
    if (!super.equals(o)) return false;
    NewsGoodsAdapter$ShopListModel_ that = (NewsGoodsAdapter$ShopListModel_) o;
    // Listeners are compared only by presence. For example, two models with different non-null
    // bound listeners and equal data are equal; hashCode matches this by adding 1 or 0.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    // Relies on ListBean.equals; two null data values count as equal.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Uses the same fields in the same order as equals, so equal models hash alike.
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data is printed here; the base class's toString adds the rest.
    return "NewsGoodsAdapter$ShopListModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
