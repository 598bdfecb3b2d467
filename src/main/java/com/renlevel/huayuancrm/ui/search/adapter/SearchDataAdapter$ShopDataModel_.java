/*
 * Extends ShopDataModel with chainable setters, optional bind and unbind listeners, and
 * value-based equals and hashCode used when Epoxy compares models. Every setter returns this. The
 * data and listener setters call onMutation before changing a field, which makes a model already
 * added to a controller reject the change. addTo records the model's state for debug validation,
 * and the pre- and post-bind hooks compare against it to catch changes made after adding or during
 * binding.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.SearchCompanyBean;

public class SearchDataAdapter$ShopDataModel_ extends SearchDataAdapter.ShopDataModel
    implements GeneratedModel<SearchDataAdapter.ShopDataModel.ViewHolder>, SearchDataAdapter_ShopDataModelBuilder {
  /**
   * Null unless onBind sets it; reset clears it.
   */
  private OnModelBoundListener<SearchDataAdapter$ShopDataModel_, SearchDataAdapter.ShopDataModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SearchDataAdapter$ShopDataModel_, SearchDataAdapter.ShopDataModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  public SearchDataAdapter$ShopDataModel_(SearchCompanyBean.CompanyPageBean.ListBean data) {
    super(data);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so the bind hooks have something to compare against.
    addWithDebugValidation(controller);
  }

  /**
   * If you override this method, you must call through to the super method.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SearchDataAdapter.ShopDataModel.ViewHolder object, final int position) {
    // Throws with this message if the model's state no longer matches what was recorded when it
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * If you override this method, you must call through to the super method.
   */
  @Override
  public void handlePostBind(final SearchDataAdapter.ShopDataModel.ViewHolder object,
      int position) {
    // The listener runs after the holder is bound. The check that follows also catches changes the
    // listener makes to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ onBind(
      OnModelBoundListener<SearchDataAdapter$ShopDataModel_, SearchDataAdapter.ShopDataModel.ViewHolder> listener) {
    // onMutation comes before the assignment, so a model that is already added fails without being
    // changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * If you override this method, you must call through to the super method.
   */
  @Override
  public void unbind(SearchDataAdapter.ShopDataModel.ViewHolder object) {
    // super.unbind runs first, so the listener sees the holder after the base unbinding.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ onUnbind(
      OnModelUnboundListener<SearchDataAdapter$ShopDataModel_, SearchDataAdapter.ShopDataModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ data(SearchCompanyBean.CompanyPageBean.ListBean data) {
    // Replaces the shop item that bind reads.
    onMutation();
    this.data = data;
    return this;
  }

  public SearchCompanyBean.CompanyPageBean.ListBean data() {
    return data;
  }

  /**
   * Each id and layout overload delegates to the superclass and returns this typed model, so
   * chains keep the subclass type.
   */
  @Override
  public SearchDataAdapter$ShopDataModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SearchDataAdapter$ShopDataModel_ reset() {
    // Clears the listeners and data before super.reset restores the base state.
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
    if (!(o instanceof SearchDataAdapter$ShopDataModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchDataAdapter$ShopDataModel_ that = (SearchDataAdapter$ShopDataModel_) o;
    // Listeners are compared only by presence, not identity, so two models with different non-null
    // listeners still count as equal; data uses its own equals.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals. Example: with both listeners set and null data,
    // the result is ((h*31+1)*31+1)*31, where h is super.hashCode().
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows data first and appends the superclass's string.
    return "SearchDataAdapter$ShopDataModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
