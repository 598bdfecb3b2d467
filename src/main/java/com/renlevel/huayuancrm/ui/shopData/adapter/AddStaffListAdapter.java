/*
 * Shows requests to join a company as a list of card rows. setData wraps each request bean in a
 * CardListModel, and bind fills the row's logo, name and request time. The row's two buttons
 * report the card id with isAdd true or false through one static listener. clear, remove and
 * getPosition act on the same models list, so a handler can turn the model it receives into a
 * position and remove that row.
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
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.shopData.bean.CardApplyBean;

import java.util.List;

public class AddStaffListAdapter extends EpoxyAdapter {
    public AddStaffListAdapter() {
    }

    /**
     * Static, so every adapter instance shares it and the last setOnClickListenerItem call wins;
     * it must be set before a button is tapped.
     */
    public static OnClickListenerItem onClickListenerItem;

    public void clear() {
        models.clear();
    }

    /**
     * Appends to the current models rather than replacing them, so call clear first to show a
     * fresh page; a null list throws.
     */
    public void setData(List<CardApplyBean.CardPageBean.ListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            CardListModel model = new CardListModel(data.get(i));
            models.add(model);
        }
    }

    public int getPosition(EpoxyModel model) {
       return getModelPosition(model);
    }

    public void remove(int position) {
        // Throws IndexOutOfBoundsException when position is outside the list.
        models.remove(position);
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        AddStaffListAdapter.onClickListenerItem = onClickListenerItem;
    }

    public static class CardListModel extends EpoxyModelWithHolder<CardListModel.ViewHolder> {
        public CardApplyBean.CardPageBean.ListBean data;

        public CardListModel(CardApplyBean.CardPageBean.ListBean data) {
            this.data = data;
        }


        @Override
        public void bind(ViewHolder holder) {
            ImageUtil.setImageUrlNoCrop(holder.image, data.getLogo());
            holder.tvTitle.setText(data.getName());
            // Shows a fixed label followed by the request time formatted by Util.time.
            holder.tv_position.setText("申请加入企业 " + Util.time(data.getTime()));
            // tv_del passes isAdd true and tv_del_ju passes false, each with this model so the
            // handler can locate and remove the row.
            holder.tv_del.setOnClickListener(view -> {
                onClickListenerItem.onClickListener(data.getCardId(), CardListModel.this,true);
            });
            holder.tv_del_ju.setOnClickListener(view -> {
                onClickListenerItem.onClickListener(data.getCardId(), CardListModel.this,false);
            });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_list_cards_staff_apply;
        }

        class ViewHolder extends EpoxyHolder {


            @BindView(com.jyn.vcview.R.id.image)
            ImageView image;
            @BindView(com.tencent.liteav.demo.player.R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_position)
            TextView tv_position;
            @BindView(R.id.tv_del)
            ImageView tv_del;
            @BindView(R.id.tv_del_ju)
            ImageView tv_del_ju;

            View itemView;

            @Override
            protected void bindView(View itemView) {
                // Fills the annotated view fields from the inflated row; itemView is kept for
                // later access.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
    public interface OnClickListenerItem {
        void onClickListener(String id,EpoxyModel model,boolean isAdd);
    }
}
