/*
 * Epoxy model for the shop-list row that adds fluent setters, optional bind and unbind callbacks,
 * and state checks. Setters call onMutation() before changing a field, and the bind hooks compare
 * the model with its state when it was added, so changes after addTo() or during binding are
 * reported. equals() and hashCode() cover the data bean and only whether each callback is set,
 * which is what Epoxy's diffing compares to decide whether a row is rebound.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;

public class SearchShopChatAdapter$ShopListModel_ extends SearchShopChatAdapter.ShopListModel implements GeneratedModel<SearchShopChatAdapter.ShopListModel.ViewHolder>, SearchShopChatAdapter_ShopListModelBuilder {
    /**
     * Called after each bind with this model, the holder and the position; null means none.
     */
    private OnModelBoundListener<SearchShopChatAdapter$ShopListModel_, SearchShopChatAdapter.ShopListModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SearchShopChatAdapter$ShopListModel_, SearchShopChatAdapter.ShopListModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

    public SearchShopChatAdapter$ShopListModel_(ListBean data, String cardId) {
        super(data, cardId);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state at add time that the validateStateHasNotChangedSinceAdded calls
        // compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SearchShopChatAdapter.ShopListModel.ViewHolder object,
            final int position) {
        // Catches an edit made between addTo() and this bind, reporting the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void handlePostBind(final SearchShopChatAdapter.ShopListModel.ViewHolder object, int position) {
        if(this.onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the check below, so a listener that edits this model is
            // reported.
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ onBind(OnModelBoundListener<SearchShopChatAdapter$ShopListModel_, SearchShopChatAdapter.ShopListModel.ViewHolder> listener) {
        // onMutation() precedes the assignment so Epoxy can refuse the change once the model is in
        // a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(SearchShopChatAdapter.ShopListModel.ViewHolder object) {
        // The base unbind runs before the unbind callback is told.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ onUnbind(OnModelUnboundListener<SearchShopChatAdapter$ShopListModel_, SearchShopChatAdapter.ShopListModel.ViewHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }



    @Override
    public SearchShopChatAdapter$ShopListModel_ data(ListBean data) {
        onMutation();
        this.data = data;
        return this;
    }

    public ListBean data() {
        return data;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SearchShopChatAdapter$ShopListModel_ reset() {
        // Clears this class's state before the base class resets its own fields.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.data = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchShopChatAdapter$ShopListModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchShopChatAdapter$ShopListModel_ that = (SearchShopChatAdapter$ShopListModel_)o;
        // Callbacks are compared only by presence, so replacing one non-null callback with another
        // does not by itself make models unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe: two null beans count as equal.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence flags add 0 or 1 as in equals(); e.g. base hash 7, both callbacks set and null
        // data gives ((7*31+1)*31+1)*31+0 = 209529.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchShopChatAdapter$ShopListModel_{" +
                "data=" + data +
                "}" + super.toString();
    }
}
