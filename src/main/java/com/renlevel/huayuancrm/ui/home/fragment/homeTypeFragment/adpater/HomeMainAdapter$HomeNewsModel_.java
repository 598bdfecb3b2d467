/*
 * Gives the news row model chainable setters, optional bind and unbind callbacks and value
 * equality for Epoxy's diffing. It is created with the news list, configured, then added to a
 * controller, where addTo saves its hash; the bind hooks then compare the current hash with that
 * saved value. Setters call onMutation before writing so a change to an added model is reported at
 * once.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews;

import java.util.List;

public class HomeMainAdapter$HomeNewsModel_ extends HomeMainAdapter.HomeNewsModel
    implements GeneratedModel<HomeMainAdapter.HomeNewsModel.ViewHolder>,
    HomeMainAdapter_HomeNewsModelBuilder {
  private OnModelBoundListener<HomeMainAdapter$HomeNewsModel_, HomeMainAdapter.HomeNewsModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called after the base unbind; only whether it is set matters to equals and hashCode.
   */
  private OnModelUnboundListener<HomeMainAdapter$HomeNewsModel_, HomeMainAdapter.HomeNewsModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public HomeMainAdapter$HomeNewsModel_(List<RespHomeNews> data1) {
    super(data1);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base addTo puts the model in the controller first; then its hash is stored and adding
    // this same model twice is refused.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeMainAdapter.HomeNewsModel.ViewHolder object,
      final int position) {
    // Throws when the hash no longer matches the stored one, for example when the shared news list
    // was edited after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeMainAdapter.HomeNewsModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener may run code that touches the model, which is why the check comes after it.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ onBind(
      OnModelBoundListener<HomeMainAdapter$HomeNewsModel_, HomeMainAdapter.HomeNewsModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeMainAdapter.HomeNewsModel.ViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ onUnbind(
      OnModelUnboundListener<HomeMainAdapter$HomeNewsModel_, HomeMainAdapter.HomeNewsModel.ViewHolder> listener) {
    // Setting or clearing the listener can change hashCode, hence the onMutation call.
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ data(List<RespHomeNews> data) {
    // Stores the list reference as given, so the model and its caller share one list.
    onMutation();
    this.data = data;
    return this;
  }

  public List<RespHomeNews> data() {
    return this.data;
  }

  /**
   * This and the following id, layout, spanSizeOverride, show and hide overrides delegate to the
   * base and return this for chaining.
   */
  @Override
  public HomeMainAdapter$HomeNewsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeMainAdapter$HomeNewsModel_ reset() {
    // Own fields are cleared before the base reset; after reset the news list is null until data
    // is called again.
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
    if (!(o instanceof HomeMainAdapter$HomeNewsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeMainAdapter$HomeNewsModel_ that = (HomeMainAdapter$HomeNewsModel_) o;
    // Comparing only whether listeners are set lets a model rebuilt with a new listener object
    // still match the old one.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null lists match; otherwise List equals compares the items in order.
    if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Example: base hash h with only an unbind listener and null data gives 31h, then 961h+1, then
    // 29791h+31.
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeMainAdapter$HomeNewsModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
