/*
 * Shows staff cards through an Epoxy adapter whose models list holds one CardListModel per
 * ListBean. setData appends models, clear and remove drop them, and getPosition maps a model back
 * to its index. Each bound row fills its views from the bean and shows a delete icon when delFlag
 * is 1. A tap on that icon goes to a static listener with the card id and model, and a row tap
 * opens the staff detail screen, at most once per second.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.StaffListDetailActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StaffListAdapter  extends EpoxyAdapter {
    /**
     * Static, so the listener set through any instance is shared by every adapter and card model;
     * it must be set before a delete icon is tapped.
     */
    public static OnClickListenerItem onClickListenerItem;

    public void clear(){
        // clear, setData and remove only edit models and call no notify method here, so callers
        // refresh the adapter after using them.
        models.clear();
    }

    public void setData(List<CardListBean.CardPageBean.ListBean> listBeans){
        // Appends after any existing models: 3 models plus setData of 2 beans gives 5, so call
        // clear first to replace the list.
        for (int i = 0; i < listBeans.size(); i++) {
            CardListModel commonModel = new CardListModel(listBeans.get(i));
            models.add(commonModel);
        }
    }

    public int getPosition(EpoxyModel model){
        return getModelPosition(model);
    }

    public void remove(int pos){
        models.remove(pos);
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        StaffListAdapter.onClickListenerItem = onClickListenerItem;
    }

    public static class CardListModel extends EpoxyModelWithHolder<CardListModel.ViewHolder> {

        public CardListBean.CardPageBean.ListBean data;

        public CardListModel(CardListBean.CardPageBean.ListBean data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder holder) {
            ImageUtil.setImageUrlNoCrop(holder.image,data.getLogo());
            holder.tvTitle.setText(data.getName());
            holder.tvPosition.setText(data.getPosition());
            // The counts are joined with their unit characters, e.g. a viewUser of 12 shows "12人"
            // and a viewNum of 5 shows "5次".
            holder.tvNumViewUser.setText(data.getViewUser()+"人");
            holder.tvContent.setText(data.getViewNum()+"次");
            if (data.getDelFlag() == 1){
                holder.tv_del.setVisibility(View.VISIBLE);
            }else{
                holder.tv_del.setVisibility(View.GONE);
            }
            // Passes this model along with the card id, so the listener can turn it into an index
            // with getPosition and then call remove.
            holder.tv_del.setOnClickListener(v -> {
                onClickListenerItem.onClickListener(data.getCardId(),this);
            });
            // throttleFirst drops further clicks within one second of the first; the empty error
            // handler keeps RxJava from raising an unhandled-error exception if the stream fails.
            RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o ->
                            StaffListDetailActivity.Companion.open(holder.itemView.getContext(),data.getName(),data.getCardId())
                            , throwable -> {
                    });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_list_cards_staff;
        }

        /**
         * ButterKnife fills the annotated fields in bindView; itemView is kept for the click
         * stream and for the context used to open the detail screen.
         */
        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_position)
            TextView tvPosition;
            @BindView(R.id.tv_num_viewUser)
            TextView tvNumViewUser;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_del)
            ImageView tv_del;

            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    public interface OnClickListenerItem{
        void onClickListener(String id, EpoxyModel model);
    }



}
