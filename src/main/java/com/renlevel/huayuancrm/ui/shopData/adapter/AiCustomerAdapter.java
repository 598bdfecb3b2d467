/*
 * Keeps a list of AiTimModel rows, one per record. It binds each row's time text, target name, and
 * highlight styling from that record. setData appends rows and refreshes the whole list. The
 * row-click listener is a static field shared by every instance.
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
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.home.fragment.event.AiCustomerBean;

import java.util.List;

public class AiCustomerAdapter extends EpoxyAdapter {

    /**
     * Removes every model, but makes no notify call here.
     */
    public void clear() {
        models.clear();
    }


    public void setData(List<AiCustomerBean.RecordPageBean.ListBean> cards) {
        // Rows are appended, and i restarts at 0 on each call. Calling twice with 3 cards gives
        // positions 0,1,2,0,1,2, so two rows get the highlighted style.
        for (int i = 0; i < cards.size(); i++) {
            AiTimModel model = new AiTimModel(cards.get(i), i);
            models.add(model);
        }
        // Redraws every row, not just the appended range.
        notifyDataSetChanged();
    }

    public int getPosition(EpoxyModel model) {
        return this.getModelPosition(model);
    }

    public void remove(int position) {
        // List.remove by index throws for a position outside 0..size-1. No notify call is made
        // here.
        models.remove(position);
    }


    /**
     * Because the field is static, the last setter call on any adapter replaces the listener for
     * all of them.
     */
    public static OnClickListenerItem onClickListenerItem;

    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        onClickListenerItem = onClickListener;
    }

    public interface OnClickListenerItem {
        void onClickListener(String tag, EpoxyModel model, boolean isLong);
    }

    public static class AiTimModel extends EpoxyModelWithHolder<AiTimModel.ViewHolder> {

        public AiCustomerBean.RecordPageBean.ListBean data;
        /**
         * This is the index from setData, not the adapter position. Only the value 0 changes how
         * bind styles the row.
         */
        int position;

        public AiTimModel(AiCustomerBean.RecordPageBean.ListBean data, int position) {
            super();
            this.data = data;
            this.position = position;
        }

        @Override
        public void bind(ViewHolder holder) {
            // Both time fields format the same data.getTime() value with different Util helpers. A
            // null data throws here.
            holder.timer.setText(Util.timeY(data.getTime()));
            holder.timer_miao.setText(Util.timeHose(data.getTime()));
            holder.tv_value.setText(data.getTargetName());
            // Every branch sets all five view properties. This keeps a recycled holder from
            // carrying over a previous row's highlight color, icon, or background.
            if (position == 0) {
                holder.timer.setTextColor(holder.timer.getContext().getResources().getColor(R.color.color_ffe11425));
                holder.timer_miao.setTextColor(holder.timer_miao.getContext().getResources().getColor(R.color.color_ffe11425));
                holder.tv_value.setTextColor(holder.tv_value.getContext().getResources().getColor(R.color.six3));
                holder.icon_ai_cousm.setImageResource(R.mipmap.icon_ai_cousm);
                holder.v_bg.setVisibility(View.VISIBLE);
            } else {
                holder.timer.setTextColor(holder.timer.getContext().getResources().getColor(R.color.six6));
                holder.timer_miao.setTextColor(holder.timer_miao.getContext().getResources().getColor(R.color.six6));
                holder.tv_value.setTextColor(holder.tv_value.getContext().getResources().getColor(R.color.six6));
                holder.icon_ai_cousm.setImageResource(R.mipmap.icon_ai_cousm_no);
                holder.v_bg.setVisibility(View.GONE);
            }
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // Epoxy inflates this layout unless a layout(...) call on the model sets another.
            return R.layout.item_ai_custuomer;
        }

        /**
         * Epoxy calls bindView with the inflated row. ButterKnife then fills the annotated fields
         * through the matching binding class, which throws if any id is missing.
         */
        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.timer)
            TextView timer;
            @BindView(R.id.timer_miao)
            TextView timer_miao;
            @BindView(R.id.tv_value)
            TextView tv_value;
            @BindView(R.id.icon_ai_cousm)
            ImageView icon_ai_cousm;
            @BindView(R.id.v_bg)
            View v_bg;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;

            }
        }


    }


}
