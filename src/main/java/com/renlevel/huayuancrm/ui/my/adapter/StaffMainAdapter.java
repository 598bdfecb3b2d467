/*
 * Builds a staff screen as an Epoxy list in which each row is a whole nested list. setUnStaff
 * appends an UnStaffListModel row and setStaff appends a StaffListModel row. When a row model is
 * bound, it creates a fresh inner adapter on the row's SlideRecyclerView, gives it the row's data
 * and flags from CommonAppConfig.getRight, and relays item clicks and approval actions to every
 * listener in RoomDataObserver. Only setStaff notifies the adapter, so calling setUnStaff and then
 * setStaff shows both rows in one refresh. clear leaves notification to the caller.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.base.CommonAppConfig;
import com.renlevel.huayuancrm.common.base.Constants;
import com.renlevel.huayuancrm.common.views.SlideRecyclerView;
import com.renlevel.huayuancrm.ui.observer.RoomDataObserver;
import com.renlevel.huayuancrm.ui.observer.StaffManagerListener;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.util.ArrayList;
import java.util.List;

public class StaffMainAdapter extends EpoxyAdapter {
    /**
     * Empties the rows without notifying. The view keeps the old rows until a notify call, such as
     * the one in setStaff.
     */
    public void clear() {
        models.clear();
    }

    /**
     * Counts rows, not staff entries. After one setUnStaff and one setStaff it is 2, whatever the
     * list lengths.
     */
    public  int getListSize(){
        return models.size();
    }
    public void setUnStaff(List<CardListBean.CardPageBean.ListBean> data){
        // Adds the row without notifying, so it appears only after a later notify.
        models.add(new UnStaffListModel(data));
    }
    public void setStaff(List<CardListBean.CardPageBean.ListBean> data){
        models.add(new StaffListModel(data));
        notifyDataSetChanged();
    }

    /**
     * 未审核的员工列表
     */
    public static class UnStaffListModel extends EpoxyModelWithHolder<UnStaffListModel.ViewHolder> {
        /**
         * The same list reference the caller passed in. It goes to the inner adapter on each bind.
         */
        public List<CardListBean.CardPageBean.ListBean> data;

        public UnStaffListModel(List<CardListBean.CardPageBean.ListBean> data){
            this.data=data;
        }
        @Override
        public void bind(ViewHolder newsViewHolder) {
            // A new inner adapter is created on every bind, so nothing carries over from the
            // holder's previous model.
            StaffApplyListAdapter adapter = new StaffApplyListAdapter();
            newsViewHolder.rv_staff.setLayoutManager(new LinearLayoutManager(newsViewHolder.rv_staff.getContext(), LinearLayoutManager.VERTICAL, false));
            newsViewHolder.rv_staff.setAdapter(adapter);
            // Stops the inner list from scrolling on its own, so it moves with the outer list.
            newsViewHolder.rv_staff.setNestedScrollingEnabled(false);
            // Whether the inner adapter offers approval depends on getRight for APP_CARD_AUDIT.
            adapter.setHasAggree(CommonAppConfig.getRight(null, Constants.APP_CARD_AUDIT));
            adapter.setNewData(data);
            adapter.setItemClickListener(new StaffApplyListAdapter.SelctClickListener() {
                @Override
                public void onItemClick(CardListBean.CardPageBean.ListBean item) {
                    // Fans the click out to every registered listener. Each one must be a
                    // StaffManagerListener, or the cast throws ClassCastException.
                    for (int i = 0; i < RoomDataObserver.INSTANCE.getRoomTopMsgListener().size(); i++) {
                        ((StaffManagerListener) RoomDataObserver.INSTANCE.getRoomTopMsgListener().get(i)).onItemClick(item);
                    }

                }

                @Override
                public void onItemAggree(CardListBean.CardPageBean.ListBean item,int type) {
                    for (int i = 0; i < RoomDataObserver.INSTANCE.getRoomTopMsgListener().size(); i++) {
                        ((StaffManagerListener) RoomDataObserver.INSTANCE.getRoomTopMsgListener().get(i)).onItemAggree(item,type);
                    }
                }
            });

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_staff_manage_rv;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            // Returning the full span count makes the row fill a whole line when the outer list
            // uses a grid.
            return totalSpanCount;
        }

        class ViewHolder extends EpoxyHolder {

            @BindView(R.id.rv_staff)
            SlideRecyclerView rv_staff;

            View itemView;

            @Override
            protected void bindView(View itemView) {
                // ButterKnife.bind fills rv_staff through the matching ViewHolder_ViewBinding
                // class. itemView is kept for later use.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * 审核通过的员工列表
     */
    public static class StaffListModel extends EpoxyModelWithHolder<StaffListModel.ViewHolder> {
        public List<CardListBean.CardPageBean.ListBean> data;
        public StaffListModel(List<CardListBean.CardPageBean.ListBean> data){
            this.data=data;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {
            // Same setup as UnStaffListModel but with StaffListAdapter. It gets a delete flag from
            // getRight for APP_CARD_REMOVE in place of the approval flag.
            StaffListAdapter adapter = new StaffListAdapter();
            newsViewHolder.rv_staff.setLayoutManager(new LinearLayoutManager(newsViewHolder.rv_staff.getContext(), LinearLayoutManager.VERTICAL, false));
            newsViewHolder.rv_staff.setAdapter(adapter);
            newsViewHolder.rv_staff.setNestedScrollingEnabled(false);
            adapter.setHasRight(CommonAppConfig.getRight(new ArrayList<>(),""));
            adapter.setHasDel(CommonAppConfig.getRight(null, Constants.APP_CARD_REMOVE));
            adapter.setNewData(data);
            adapter.setItemClickListener(new StaffListAdapter.SelctClickListener() {
                @Override
                public void onItemClick(CardListBean.CardPageBean.ListBean item) {
                    for (int i = 0; i < RoomDataObserver.INSTANCE.getRoomTopMsgListener().size(); i++) {
                        ((StaffManagerListener) RoomDataObserver.INSTANCE.getRoomTopMsgListener().get(i)).onItemClick(item);
                    }
                }

                @Override
                public void onItemAggree(CardListBean.CardPageBean.ListBean item,int type) {
                    // Relayed exactly as in UnStaffListModel. Listeners receive the item and the
                    // action type unchanged.
                    for (int i = 0; i < RoomDataObserver.INSTANCE.getRoomTopMsgListener().size(); i++) {
                        ((StaffManagerListener) RoomDataObserver.INSTANCE.getRoomTopMsgListener().get(i)).onItemAggree(item,type);
                    }
                }
            });

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // Uses a different item layout from UnStaffListModel, but both layouts must contain
            // rv_staff as a SlideRecyclerView for binding to succeed.
            return R.layout.item_staff_manage_new;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }

        class ViewHolder extends EpoxyHolder {

            @BindView(R.id.rv_staff)
            SlideRecyclerView rv_staff;

            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
