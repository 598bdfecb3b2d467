/*
 * EpoxyAdapter that shows one card per staff entry, each a CardListModel holding a CardAuthBean
 * list item. setData, clear and remove change the models list directly and make no notify call
 * here. Each bound card opens EmployeeRightsActivity with the staff name and card id when the row
 * or its delete icon is tapped.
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
import com.renlevel.huayuancrm.ui.shopData.EmployeeRightsActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EmpliyeStaffListAdapter extends EpoxyAdapter {

    /**
     * Static, so calling setOnClickListenerItem on any instance replaces the listener for all
     * instances.
     */
    public static OnClickListenerItem onClickListenerItem;
    public void clear() {
        this.models.clear();
    }
    /**
     * Appends one model per entry without clearing, so clear must be called first to replace the
     * list; datas must not be null.
     */
    public void setData(List<CardAuthBean.CardPageBean.ListBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            CardListModel goodsListModel = new CardListModel(datas.get(i));
            this.models.add(goodsListModel);
        }
    }


    public int getPosition(EpoxyModel model){
        return getModelPosition(model);

    }

    public void remove(int p) {
        // p must be a valid index, or List.remove throws IndexOutOfBoundsException.
        this.models.remove(p);
    }



    public static class CardListModel extends EpoxyModelWithHolder<CardListModel.ViewHolder> {

        public CardAuthBean.CardPageBean.ListBean data;

        public CardListModel(CardAuthBean.CardPageBean.ListBean data) {
            this.data = data;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_list_cards_staff_apply_emplioy;
        }

        @Override
        public void bind(ViewHolder holder) {
            ImageUtil.setImageUrlNoCrop(holder.image,data.getLogo());
            holder.tvTitle.setText(data.getName());
            holder.tv_position.setText(data.getPosition());

            // Each bind subscribes new click streams. throttleFirst keeps only the first tap in
            // each second, and the empty error handler swallows errors.
            RxView.clicks(holder.tv_del)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                                EmployeeRightsActivity.Companion.open(holder.itemView.getContext(),data.getName(), data.getCardId()+"");
                    }, throwable -> {
                    });

            // The flag passes through String.valueOf and parseInt, so it must print as an integer
            // or a NumberFormatException is thrown; 0 hides the delete icon, any other value shows
            // it.
            if (Integer.parseInt(String.valueOf(data.getSetFlag()))==0){
                holder.tv_del.setVisibility(View.GONE);
            }else {
                holder.tv_del.setVisibility(View.VISIBLE);
            }
            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        EmployeeRightsActivity.Companion.open(holder.itemView.getContext(),data.getName(), data.getCardId()+"");
                    }, throwable -> {
                    });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        class ViewHolder extends EpoxyHolder {

            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_position)
            TextView tv_position;
            @BindView(R.id.tv_del)
            ImageView tv_del;
            /**
             * Kept from bindView so bind can reach the row's context and its click stream.
             */
            View itemView;
            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem){
        EmpliyeStaffListAdapter.onClickListenerItem = onClickListenerItem;
    }
    /**
     * Callback type held by the static onClickListenerItem field.
     */
    public interface OnClickListenerItem{
        void onClickListener(String selet, EpoxyModel model);
    }
}
