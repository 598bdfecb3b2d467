/*
 * Shows exchange orders as list rows with Epoxy. setData wraps each order bean in a model of its
 * own and appends it to the adapter's model list. When a row is bound, its model fills the row's
 * views from the bean, and a tap on the row opens the detail screen for that order's id. clear
 * empties the model list without notifying the adapter, so the views change only at the next
 * notifyDataSetChanged, such as the one at the end of setData.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeSystemDetailActivity;
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean;

import java.util.List;

public class LotteriesExchangeSystemAdapter extends EpoxyAdapter {

    public void clear() {
        models.clear();
    }

    public void setData(List<TicketOrderBean.OrdersBean.ListBean> ordersBeans) {
        // Models are appended after any that are already in the list; a null list throws on
        // size().
        for (int i = 0; i < ordersBeans.size(); i++) {
            LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel order =
                    new LotteriesExchangeSystemAdapter.LotteriesExchangeSystemModel(
                            ordersBeans.get(i));
            models.add(order);
        }
        // A single notification after the loop redraws the whole list once, not once per added
        // order.
        notifyDataSetChanged();
    }

    public static class LotteriesExchangeSystemModel extends EpoxyModelWithHolder<LotteriesExchangeSystemModel.DynamicTextModelViewHolder> {
        public TicketOrderBean.OrdersBean.ListBean data;

        public LotteriesExchangeSystemModel(TicketOrderBean.OrdersBean.ListBean data) {
            this.data = data;
        }

        public int postion;

        @Override
        public void bind(DynamicTextModelViewHolder holder) {
            holder.fromCompanyName.setText(data.getFromCompanyName());
            // Concatenating with an empty string turns the amount into its text form before it is
            // shown.
            holder.orderMoney.setText((data.getOrderMoney()) + "");
            holder.status.setText(data.getStatus());
            holder.orderNo.setText(data.getOrderNo());
            holder.ctime.setText(Util.time2(data.getCtime()));
            // Each status type has its own badge icon
            if (data.getStatusType() == 0) {
                holder.statusType.setImageResource(R.mipmap.icon_status_type_1);
            } else if (data.getStatusType() == 1) {
                holder.statusType.setImageResource(R.mipmap.icon_status_type_3);
            } else if (data.getStatusType() == 2) {
                holder.statusType.setImageResource(R.mipmap.icon_status_type_2);
            } else if (data.getStatusType() == 3) {
                holder.statusType.setImageResource(R.mipmap.icon_status_type_4);
            }
            // The listener is set again on every bind, so a recycled row opens the order it
            // currently shows; the id is passed as text along with the fixed arguments 0 and 2.
            holder.itemView.setOnClickListener(v -> {
                LotteriesExchangeSystemDetailActivity.Companion.open(holder.itemView.getContext(),
                        data.getId()+"",0,2);
            });
        }

        @Override
        protected DynamicTextModelViewHolder createNewHolder() {
            return new DynamicTextModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_lotteries_list;
        }

        /**
         * Holder for one row; its views are looked up once, when Epoxy creates the holder, and
         * reused for every later bind.
         */
        class DynamicTextModelViewHolder extends EpoxyHolder {
            @BindView(R.id.fromCompanyName)
            TextView fromCompanyName;
            @BindView(R.id.orderMoney)
            TextView orderMoney;
            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.orderNo)
            TextView orderNo;
            @BindView(R.id.ctime)
            TextView ctime;
            @BindView(R.id.statusType)
            ImageView statusType;
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                // itemView is kept so that bind can set the row's click listener and take a
                // Context from it.
                this.itemView = itemView;
            }
        }
    }

}
