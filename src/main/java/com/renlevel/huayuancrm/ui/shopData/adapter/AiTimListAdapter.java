/*
 * Shows a list of records as rows of a RecyclerView, using a model list held by the adapter.
 * setData wraps each ListBean in an AiTimModel and appends it, then refreshes the whole list. Each
 * model's bind fills in the avatar, name, content, time and a type icon on a holder whose views
 * ButterKnife binds. Tapping a row opens AiCustomerActivity for that record's user id. The delete
 * button hands the user id to a listener kept in a static field that is shared by every adapter
 * instance.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renlevel.huayuancrm.ui.home.fragment.event.AiTimeBean;
import com.renlevel.huayuancrm.ui.shopData.AiCustomerActivity;

import java.util.List;

public class AiTimListAdapter extends EpoxyAdapter {

    /**
     * Empties the model list. No notify call is made here.
     */
    public void clear() {
        models.clear();

    }

    /**
     * Appends rather than replaces, so call clear() first to replace the list. A null list throws,
     * and an empty list still triggers a full refresh.
     */
    public void setData(List<AiTimeBean.RecordPageBean.ListBean> cards) {
        for (int i = 0; i < cards.size(); i++) {
            AiTimModel model = new AiTimModel(cards.get(i));
           models.add(model);
        }
        notifyDataSetChanged();
    }

    public int getPosition(EpoxyModel model){
        return getModelPosition(model);
    }

    /**
     * Removes by index with no change notification. An out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public void remove(int position) {
        models.remove(position);
    }

    //item点击监听事件
    public static OnClickListenerItem onClickListenerItem;

    //暴露接口
    public interface OnClickListenerItem {
        void onClickListener(String userId);
    }

    //暴露方法
    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        // The field is static, so setting it on any adapter replaces it for all instances and all
        // their rows.
        onClickListenerItem = onClickListener;
    }

    /**
     * Row model whose holder is the nested ViewHolder and whose layout comes from
     * getDefaultLayout().
     */
    public static class AiTimModel extends EpoxyModelWithHolder<AiTimModel.ViewHolder> {
        /**
         * Public and mutable. bind reads it every time, so a change shows on the next bind.
         */
        public AiTimeBean.RecordPageBean.ListBean data;

        public AiTimModel(AiTimeBean.RecordPageBean.ListBean data) {
            this.data = data;
        }

        @Override
        public void bind(final ViewHolder viewHolder) {
            //头像
            ImageUtil.setImageUrlNoCrop(viewHolder.im_header, data.getUserImg());
            //用户名字
            viewHolder.tv_name.setText(data.getUserName());
            //内容
            viewHolder.tv_card_value.setText(data.getContent());
            //时间
            if (Util.isToday(data.getTime())) {
                // Example: a record from today shows "今日 " followed by the Util.timeHose text. Any
                // other record shows only the Util.timeMonth text.
                viewHolder.tv_time.setText("今日 " + Util.timeHose(data.getTime()));
            } else {
                viewHolder.tv_time.setText("" + Util.timeMonth(data.getTime()));
            }

            // A value of 0 selects icon_ai_wx. Any other value, such as 1, selects icon_ai_phone.
            if (data.getNewVisitor() == 0) {
                viewHolder.im_type.setImageResource(R.mipmap.icon_ai_wx);
            } else {
                viewHolder.im_type.setImageResource(R.mipmap.icon_ai_phone);
            }

            // Both click listeners are set again on every bind, so a recycled row always acts on
            // the record last bound to it.
            viewHolder.lin_item.setOnClickListener(view -> {
                AiCustomerActivity.Companion.open(viewHolder.itemView.getContext(),data.getUserId(),"");
            });

            viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the user id leaves the row. This code does not remove the model itself.
                    onClickListenerItem.onClickListener(data.getUserId());
                }
            });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_ai_time_list;
        }

        class ViewHolder extends EpoxyHolder {

            @BindView(R.id.im_header)
            ImageView im_header;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_card_value)
            TextView tv_card_value;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.im_type)
            ImageView im_type;
            @BindView(R.id.btnDel)
            Button btnDel;
            @BindView(R.id.lin_item)
            LinearLayout lin_item;
            /**
             * Root view of the row, kept so its Context can be used to open the customer screen.
             */
            View itemView;

            @Override
            protected void bindView(View itemView) {
                // Fills every @BindView field by looking up its id in itemView.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
