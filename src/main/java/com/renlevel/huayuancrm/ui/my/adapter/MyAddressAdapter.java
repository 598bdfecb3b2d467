/*
 * Shows delivery addresses as Epoxy models, one full-width row per address, and sends row actions
 * to a single listener. setData replaces all models with one MyAddressModel per bean and refreshes
 * the list, and each model's bind fills its row and wires the clicks. The edit button opens the
 * address editor directly. Default, delete and whole-row clicks go to the static listener with the
 * tag "default", "del" or "item".
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.AddMyAddressActivity;
import com.renlevel.huayuancrm.ui.my.bean.AddressListBean;

import java.util.List;

public class MyAddressAdapter extends EpoxyAdapter {

    /**
     * Static, so every MyAddressAdapter instance and every model share one listener and the last
     * setOnClickListener call wins; this is also what lets the static nested model class read it.
     */
    public static OnClickListenerItem onClickListener;

    public void setData(List<AddressListBean.ListBean> listBeans) {
        // Cleared first so a repeated call replaces the rows rather than adding to them; an empty
        // list leaves the adapter empty.
        models.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            models.add(new MyAddressModel(listBeans.get(i)));
        }
        notifyDataSetChanged();
    }


    public void clear() {
        // Removes models without calling notifyDataSetChanged, so the rows on screen change only
        // when the adapter is next notified.
        models.clear();
    }

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        MyAddressAdapter.onClickListener = onClickListener;
    }

    public interface OnClickListenerItem {
        void setResult(AddressListBean.ListBean listBean, String tag);
    }

    public static class MyAddressModel extends EpoxyModelWithHolder<MyAddressModel.ViewHolder> {

        AddressListBean.ListBean addressListBean;

        public MyAddressModel(AddressListBean.ListBean addressListBean) {
            this.addressListBean = addressListBean;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {
            newsViewHolder.receiveName.setText(addressListBean.getReceiveName());
            newsViewHolder.receivePhone.setText(addressListBean.getReceivePhone());
            // Location and detail are joined with no separator, so a location "A" and a detail "B"
            // show as "AB".
            newsViewHolder.detailedAddress.setText(addressListBean.getLocationAddress()
                    + addressListBean.getDetailedAddress());
            newsViewHolder.tv_update.setOnClickListener(view -> {
                //编辑
                AddMyAddressActivity.Companion.open(newsViewHolder.itemView.getContext(), addressListBean);
            });

            // Only 0 counts as not default; any other value gets the default label and the
            // color_e02020 color.
            if (addressListBean.getDefaultFlag() == 0) {//默认标记，0：非默认
                newsViewHolder.tv_defaultFlag.setText("设为默认");
                newsViewHolder.tv_defaultFlag.setTextColor(newsViewHolder.tv_defaultFlag.getContext().getResources().getColor(R.color.six6));
            } else {
                newsViewHolder.tv_defaultFlag.setText("默认地址");
                newsViewHolder.tv_defaultFlag.setTextColor(newsViewHolder.tv_defaultFlag.getContext().getResources().getColor(R.color.color_e02020));
            }
            newsViewHolder.tv_defaultFlag.setOnClickListener(view -> {
                // The listener is read at click time, so one set after binding is still used, and
                // with none set the click does nothing.
                if (onClickListener != null) {
                    onClickListener.setResult(addressListBean, "default");
                }
            });
            newsViewHolder.tv_del.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.setResult(addressListBean, "del");
                }
            });
            newsViewHolder.itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.setResult(addressListBean, "item");
                }
            });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_my_address_models;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            // Taking every span keeps each address row full width in a grid.
            return totalSpanCount;
        }

        class ViewHolder extends EpoxyHolder {

            View itemView;
            @BindView(R.id.receiveName)
            TextView receiveName;
            @BindView(R.id.receivePhone)
            TextView receivePhone;
            @BindView(R.id.detailedAddress)
            TextView detailedAddress;
            @BindView(R.id.tv_defaultFlag)
            TextView tv_defaultFlag;
            @BindView(R.id.tv_del)
            TextView tv_del;
            @BindView(R.id.tv_update)
            TextView tv_update;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                // Stored because bind needs the row root for the row click listener and for a
                // Context.
                this.itemView = itemView;
            }
        }
    }
}
