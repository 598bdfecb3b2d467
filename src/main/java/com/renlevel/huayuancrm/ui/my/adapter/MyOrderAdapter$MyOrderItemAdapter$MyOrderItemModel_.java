/*
 * Extends the goods-line model with Epoxy's generated behaviour: optional bound and unbound
 * listeners, builder-style setters that return this for chaining, and equals and hashCode over the
 * model's data. Every setter calls onMutation first, which Epoxy uses to reject changes made after
 * the model has been added to a controller. When the model is added, its state hash is recorded.
 * The pre-bind and post-bind hooks compare the current hash with it, so a model changed between
 * adding and binding, or during binding, is reported with the given message. The diffing that
 * decides whether a row is rebound depends on equals and hashCode.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.OrderListBean;

public class MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ extends MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel
    implements GeneratedModel<MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder>,
    MyOrderAdapter_MyOrderItemAdapter_MyOrderItemModelBuilder {
  /**
   * Only whether these listeners are set takes part in equals and hashCode, not which listener is
   * set.
   */
  private OnModelBoundListener<MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_, MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_, MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Passes the goods data and owning order id straight to the base model, which keeps them for
   * binding and for the row click.
   */
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_(
      OrderListBean.OrderPageBean.ListBean.GoodsListBean data, String orderId) {
    super(data, orderId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the time it is added, so that the later validate calls have a
    // baseline to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder object, final int position) {
    // Runs before the holder is filled. A model edited after being added, without going through
    // the controller again, is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so a listener that changes the model during the
    // bind is reported too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ onBind(
      OnModelBoundListener<MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_, MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder> listener) {
    // A listener can only be attached before the model is added, because onMutation rejects the
    // change afterwards.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder object) {
    // The base unbind runs first. The unbound listener then sees the holder after the model has
    // finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ onUnbind(
      OnModelUnboundListener<MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_, MyOrderAdapter.MyOrderItemAdapter.MyOrderItemModel.ViewModelHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ data(OrderListBean.OrderPageBean.ListBean.GoodsListBean data) {
    onMutation();
    this.data = data;
    return this;
  }

  public OrderListBean.OrderPageBean.ListBean.GoodsListBean data() {
    return data;
  }

  /**
   * The id, layout, span and visibility overloads only delegate to the base model and narrow the
   * return type, so chained calls keep this class's setters available.
   */
  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ reset() {
    // The generated fields are cleared before the base reset, which returns the inherited id and
    // display settings to their defaults.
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
    if (!(o instanceof MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_)) {
      return false;
    }
    // The base comparison covers the inherited Epoxy state, such as id and layout. The checks
    // below add the generated fields. orderId takes part in neither equals nor hashCode.
    if (!super.equals(o)) {
      return false;
    }
    MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_ that = (MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_) o;
    // A model whose listener changes from one non-null listener to another still counts as equal,
    // so the listener change alone does not cause a rebind.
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
    int _result = super.hashCode();
    // Each presence flag adds 1 or 0 after the multiply. For example, a base hash of 7 with only
    // the bound listener set gives 31*7+1 = 218 at this step.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (data != null ? data.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "MyOrderAdapter$MyOrderItemAdapter$MyOrderItemModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }
}
