/*
 * Shows a list of lottery exchange orders in a RecyclerView through Epoxy, one model per order.
 * setData appends a model for each entry, copying the adapter's current type into it, then
 * refreshes the whole list, so setType must come before setData for new rows to use it; clear only
 * empties the model list. Each model's bind fills an order row and styles it by the order's status
 * type, and a tap on the row opens the detail screen with the order id, type and status type.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class LotteriesExchangeOrderAdapter extends EpoxyAdapter {
    /**
     * Copied into each model when setData builds it; 0 makes rows show the source company name,
     * any other value the creator name.
     */
    public int type = 0;

    public void clear() {
        // Empties the models without notifying the RecyclerView; a following setData notifies for
        // the whole list.
        models.clear();
    }

    public void setData(List<TicketOrderBean.OrdersBean.ListBean> all) {
        // Models are appended after any existing ones; an empty list still triggers a full
        // refresh.
        for (int i = 0; i < all.size(); i++) {
            LotteriesExchangeSystemModel model = new LotteriesExchangeSystemModel(all.get(i), type);
            models.add(model);
        }
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class LotteriesExchangeSystemModel extends EpoxyModelWithHolder<LotteriesExchangeSystemModel.DynamicTextModelViewHolder> {
        public TicketOrderBean.OrdersBean.ListBean data;
        public int postion;

        /**
         * Fixed when the model is built; it picks which name field is shown and is passed on to
         * the detail screen.
         */
        public int type1 = 0;

        public LotteriesExchangeSystemModel(TicketOrderBean.OrdersBean.ListBean data, int type) {
            this.data = data;
            this.type1 = type;
        }

        @Override
        public void bind(final DynamicTextModelViewHolder holder) {
            if (type1 == 0) {
                holder.fromCompanyName.setText(data.getFromCompanyName());
            } else {
                holder.fromCompanyName.setText(data.createrName);
            }

            // The count follows the status text, e.g. status "Done" with orderCount 3 reads "Done:
            // 3"; a count of 0 or less hides the status view.
            holder.orderMoney.setText("¥" + data.getOrderMoney());
            holder.status.setText(data.getStatus() + ": " + data.orderCount);
            holder.orderNo.setText(data.getOrderNo());
            holder.ctime.setText(Util.time3(data.getCtime()));
            if (data.orderCount > 0) {
                holder.status.setVisibility(View.VISIBLE);
            } else {
                holder.status.setVisibility(View.GONE);
            }
            // Status types 0 to 3 each set the icon, the background and the status color together,
            // and only type 2 can show the reason line; any other value changes none of these
            // views.
            if (data.getStatusType() == 0) {
                holder.tv_desc.setVisibility(View.GONE);

                holder.statusType.setImageResource(R.mipmap.icon_status_type_1);
                holder.status.setTextColor(Color.parseColor("#707070"));
                holder.con_0.setBackgroundResource(R.mipmap.icon_status_type_bg_1);
            } else if (data.getStatusType() == 1) {
                holder.tv_desc.setVisibility(View.GONE);

                holder.status.setTextColor(Color.parseColor("#0074E1"));
                holder.statusType.setImageResource(R.mipmap.icon_status_type_3);
                holder.con_0.setBackgroundResource(R.mipmap.icon_status_type_bg_3);
            } else if (data.getStatusType() == 2) {
                // The reason line is visible only when memo has text, though its text is set
                // either way.
                if (TextUtils.isEmpty(data.memo)) {
                    holder.tv_desc.setVisibility(View.GONE);
                } else {
                    holder.tv_desc.setVisibility(View.VISIBLE);
                }
                holder.tv_desc.setText("未通过原因：" + data.memo);

                holder.status.setTextColor(Color.parseColor("#E10021"));
                holder.statusType.setImageResource(R.mipmap.icon_status_type_2);
                holder.con_0.setBackgroundResource(R.mipmap.icon_status_type_bg_2);
            } else if (data.getStatusType() == 3) {
                holder.tv_desc.setVisibility(View.GONE);

                holder.status.setTextColor(Color.parseColor("#15BD45"));
                holder.statusType.setImageResource(R.mipmap.icon_status_type_4);
                holder.con_0.setBackgroundResource(R.mipmap.icon_status_type_bg_4);
            }
            holder.itemView.setOnClickListener(v -> {
                // Prefers the string id; when it is empty or null, the value of getId() is turned
                // into a string, e.g. 42 gives "42".
                String s = TextUtils.isEmpty(data.id) ? data.getId() + "" : data.id;
                LotteriesExchangeSystemDetailActivity.Companion.open(holder.itemView.getContext(), s, type1, data.getStatusType());
            });
        }

        @Override
        protected DynamicTextModelViewHolder createNewHolder() {
            return new DynamicTextModelViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_lotteries_order;
        }

        class DynamicTextModelViewHolder extends EpoxyHolder {
            View itemView;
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
            @BindView(R.id.con_0)
            ConstraintLayout con_0;
            @BindView(R.id.tv_desc)
            TextView tv_desc;

            @Override
            protected void bindView(View itemView) {
                // Fills the @BindView fields from the row view, then keeps the root so bind can
                // set its click listener and reach a Context.
                ButterKnife.bind(DynamicTextModelViewHolder.this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
