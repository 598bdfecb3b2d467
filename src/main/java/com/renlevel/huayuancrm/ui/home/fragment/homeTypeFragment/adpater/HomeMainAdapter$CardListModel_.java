/*
 * Adds chainable setters, optional bind and unbind callbacks and value equality to the card banner
 * model, which Epoxy compares when diffing. The caller builds it with a banner list, configures
 * it, then adds it to a controller; addTo stores the model's hash, and the pre- and post-bind
 * hooks compare the current hash against it. Each setter calls onMutation before changing a field.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;

import java.util.List;

public class HomeMainAdapter$CardListModel_ extends HomeMainAdapter.CardListModel
    implements GeneratedModel<HomeMainAdapter.CardListModel.ViewHolder>,
    HomeMainAdapter_CardListModelBuilder {
  /**
   * Its presence, not its identity, feeds equals and hashCode.
   */
  private OnModelBoundListener<HomeMainAdapter$CardListModel_, HomeMainAdapter.CardListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HomeMainAdapter$CardListModel_, HomeMainAdapter.CardListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public HomeMainAdapter$CardListModel_(List<HomeIndexBean.BannerListBean> data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo: the model is first in the controller, then its hash is saved and
    // a second add of the same model is rejected.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeMainAdapter.CardListModel.ViewHolder object,
      final int position) {
    // A changed hash at this point means the model was altered after adding, such as by writing
    // the public data field directly, and an exception is thrown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeMainAdapter.CardListModel.ViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Listener first, check second, so changes the listener makes to the model are reported.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HomeMainAdapter$CardListModel_ onBind(
      OnModelBoundListener<HomeMainAdapter$CardListModel_, HomeMainAdapter.CardListModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HomeMainAdapter.CardListModel.ViewHolder object) {
    // The listener is told only after the base unbind has run.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HomeMainAdapter$CardListModel_ onUnbind(
      OnModelUnboundListener<HomeMainAdapter$CardListModel_, HomeMainAdapter.CardListModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ data(List<HomeIndexBean.BannerListBean> data) {
    // onMutation comes before the write so a change to an already-added model is reported here,
    // not later at bind time.
    onMutation();
    this.data = data;
    return this;
  }

  public List<HomeIndexBean.BannerListBean> data() {
    return this.data;
  }

  /**
   * Each id, layout, spanSizeOverride, show and hide override only narrows the return type to this
   * class so calls can chain.
   */
  @Override
  public HomeMainAdapter$CardListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeMainAdapter$CardListModel_ reset() {
    // Own fields are cleared before the base reset; data becomes null.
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
    if (!(o instanceof HomeMainAdapter$CardListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeMainAdapter$CardListModel_ that = (HomeMainAdapter$CardListModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Two null lists are equal; otherwise the list's own equals decides.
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
    // Example: base hash h, no listeners and a list whose hashCode is L give 31h, then 961h, then
    // 29791h+L.
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeMainAdapter$CardListModel_{" +
        "data=" + data +
        "}" + super.toString();
  }
}
