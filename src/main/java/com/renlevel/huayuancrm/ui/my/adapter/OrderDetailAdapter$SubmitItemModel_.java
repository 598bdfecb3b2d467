/*
 * Extends the goods row model with what Epoxy adds to a generated model: chainable setters,
 * optional bind and unbind callbacks, and checks that the model is not altered once added. Each
 * setter first calls onMutation, which lets Epoxy complain if the model is changed after it was
 * added to a controller. On binding, handlePreBind checks state, the base model fills the views,
 * and handlePostBind runs the bound callback and checks state again. equals and hashCode decide
 * whether a row needs redrawing, so they cover the data and whether each callback is present.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.my.bean.OrderDetailBean;

public class OrderDetailAdapter$SubmitItemModel_ extends OrderDetailAdapter.SubmitItemModel implements GeneratedModel<OrderDetailAdapter.SubmitItemModel.ViewModelHolder>, OrderDetailAdapter_SubmitItemModelBuilder {
    /**
     * Callbacks stay null until onBind or onUnbind sets them; reset clears both.
     */
    private OnModelBoundListener<OrderDetailAdapter$SubmitItemModel_, OrderDetailAdapter.SubmitItemModel.ViewModelHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<OrderDetailAdapter$SubmitItemModel_, OrderDetailAdapter.SubmitItemModel.ViewModelHolder> onModelUnboundListener_epoxyGeneratedModel;

    public OrderDetailAdapter$SubmitItemModel_(OrderDetailBean.GoodsListBean data) {
        super(data);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base addTo, this records the model's state so later checks can detect changes
        // made after it was added.
        addWithDebugValidation(controller);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handlePreBind(final EpoxyViewHolder holder, final OrderDetailAdapter.SubmitItemModel.ViewModelHolder object, final int position) {
        // Throws with this message if the model's state differs from the one recorded when it was
        // added, for example when data was swapped after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handlePostBind(final OrderDetailAdapter.SubmitItemModel.ViewModelHolder object, int position) {
        // The callback runs after the views were filled, then the second check catches any change
        // the callback made to the model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ onBind(OnModelBoundListener<OrderDetailAdapter$SubmitItemModel_, OrderDetailAdapter.SubmitItemModel.ViewModelHolder> listener) {
        // Called before the field changes so that editing a model already added is caught.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(OrderDetailAdapter.SubmitItemModel.ViewModelHolder object) {
        // The base unbind runs first, then the optional unbind callback sees the holder.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ onUnbind(OnModelUnboundListener<OrderDetailAdapter$SubmitItemModel_, OrderDetailAdapter.SubmitItemModel.ViewModelHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }




    @Override
    public OrderDetailAdapter$SubmitItemModel_ data(OrderDetailBean.GoodsListBean data) {
        onMutation();
        this.data = data;
        return this;
    }

    /**
     * Plain getter; unlike the setter it does not call onMutation.
     */
    public OrderDetailBean.GoodsListBean data() {
        return this.data;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public OrderDetailAdapter$SubmitItemModel_ reset() {
        // Returns the model to its empty state: both callbacks and the data are cleared here, then
        // the base reset clears the fields it owns.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        data=null;

        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderDetailAdapter$SubmitItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderDetailAdapter$SubmitItemModel_ that = (OrderDetailAdapter$SubmitItemModel_) o;
        // Only whether a callback is set is compared, not which one, so replacing one lambda with
        // another leaves two models equal and the row is not rebound.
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
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // Mirrors equals field by field so equal models hash the same; a set callback adds 1, so
        // with base hash h, both callbacks set and null data give 31*(31*(31*h+1)+1).
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only data is printed, followed by the base model's text.
        return "OrderDetailAdapter$SubmitItemModel_{" +
                "data=" + data +
                "}" + super.toString();
    }
}
