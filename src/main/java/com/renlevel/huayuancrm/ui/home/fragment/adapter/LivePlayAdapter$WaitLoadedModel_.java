package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.home.fragment.adapter.LivePlayAdapter.WaitLoadedModel.WaitLoadedModelViewHolder;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;

/**
 * Generated file. Do not edit! 
 */
public class LivePlayAdapter$WaitLoadedModel_ extends LivePlayAdapter.WaitLoadedModel implements GeneratedModel<WaitLoadedModelViewHolder>, LivePlayAdapter_WaitLoadedModelBuilder {
  private OnModelBoundListener<LivePlayAdapter$WaitLoadedModel_, WaitLoadedModelViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<LivePlayAdapter$WaitLoadedModel_, WaitLoadedModelViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public LivePlayAdapter$WaitLoadedModel_(LivePageBean.LivePageItemBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final WaitLoadedModelViewHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final WaitLoadedModelViewHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ onBind(
      OnModelBoundListener<LivePlayAdapter$WaitLoadedModel_, WaitLoadedModelViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(WaitLoadedModelViewHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ onUnbind(
      OnModelUnboundListener<LivePlayAdapter$WaitLoadedModel_, WaitLoadedModelViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ data(LivePageBean.LivePageItemBean.ListBean data) {
    onMutation();
    this.data = data;
    return this;
  }

  public LivePageBean.LivePageItemBean.ListBean data() {
    return data;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ postion(int postion) {
    onMutation();
    this.postion = postion;
    return this;
  }

  public int postion() {
    return postion;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LivePlayAdapter$WaitLoadedModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    data = null;
    postion = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LivePlayAdapter$WaitLoadedModel_)) return false;
    if (!super.equals(o)) return false;
    LivePlayAdapter$WaitLoadedModel_ that = (LivePlayAdapter$WaitLoadedModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    if (postion != that.postion) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + postion;
    return result;
  }

  @Override
  public String toString() {
    return "LivePlayAdapter$WaitLoadedModel_{"
        + "data="
        + data
        + ", postion="
        + postion
        + "}"
        + super.toString();
  }
}
