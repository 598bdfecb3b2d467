/*
 * Builds the order-confirm list: one row per supplier showing its logo, name, formatted total and
 * a remark box, with a non-scrolling nested list of that supplier's goods. setData turns the
 * supplier beans into SubmitModel rows, and each bind gives its row a new SubmitItemAdapter filled
 * with SubmitItemModel rows for the goods. Text typed into a row's remark box is written back,
 * trimmed, into that supplier's bean, so the beans in list hold the current remarks.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.my.bean.OrderConfirmBean;

import java.util.ArrayList;
import java.util.List;

public class SubmitAdapter extends EpoxyAdapter {
    /**
     * Replaced by reference in setData; the beans inside are the same objects the rows edit when
     * remarks change.
     */
    public List<OrderConfirmBean.SupplierListBean> list = new ArrayList<>();

    public void setData(List<OrderConfirmBean.SupplierListBean> goodsList) {
        list = goodsList;
        // The old models are dropped before new ones are added, so calling setData again replaces
        // rows instead of appending; goodsList must be non-null because its size is read.
        models.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            models.add(new SubmitModel(list.get(i)));
        }
        notifyDataSetChanged();
    }

    public static class SubmitModel extends EpoxyModelWithHolder<SubmitModel.ViewHolder> {
        OrderConfirmBean.SupplierListBean data;

        public SubmitModel(OrderConfirmBean.SupplierListBean data) {
            this.data = data;
        }

        @Override
        public void bind(final ViewHolder newsViewHolder) {
            ImageUtil.setImageUrlNoCrop(newsViewHolder.image, data.getCompanyLogo());
            newsViewHolder.tv_name_title.setText(data.getCompanyName());
            newsViewHolder.tv_money.setText("￥" + Util.getMoney(Double.valueOf(data.getTotalPrice())));
            // Both scroll directions are disabled so the nested goods list never scrolls on its
            // own and gestures go to the outer list.
            newsViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(newsViewHolder.mRecyclerView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }


                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // A new inner adapter on each bind matters because SubmitItemAdapter.setData only
            // appends; reusing one on a recycled holder would stack the previous supplier's goods
            // under this one.
            SubmitItemAdapter adapter = new SubmitItemAdapter();
            newsViewHolder.mRecyclerView.setAdapter(adapter);
            adapter.setData(data.getGoodsList());
            // The previous row's watcher is removed and the remark text is set from data before a
            // fresh watcher is added, so typing only reaches this row's bean.
            if (newsViewHolder.remarkWatcher != null) {
                newsViewHolder.edit_remark.removeTextChangedListener(newsViewHolder.remarkWatcher);
            }
            newsViewHolder.edit_remark.setText(data.getRemark());
            newsViewHolder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed text is stored on every edit, so typing "  note " saves "note" to
                    // this supplier's bean.
                    data.setRemark(s.toString().trim());
                }
            };
            newsViewHolder.edit_remark.addTextChangedListener(newsViewHolder.remarkWatcher);
        }


        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            // Layout inflated for supplier rows when no other layout is set; it must contain the
            // five ids bound in ViewHolder.
            return R.layout.item_submit_model;
        }


        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.mRecyclerView)
            RecyclerView mRecyclerView;
            @BindView(R.id.edit_remark)
            EditText edit_remark;
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.tv_name_title)
            TextView tv_name_title;
            @BindView(R.id.tv_money)
            TextView tv_money;
            /**
             * The watcher attached by the last bind, kept so the next bind on this reused holder
             * can detach it.
             */
            TextWatcher remarkWatcher;

            @Override
            protected void bindView(View itemView) {
                // ButterKnife fills the @BindView fields from the row view here, and bind reads
                // those fields afterwards.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }


    public static class SubmitItemAdapter extends EpoxyAdapter {

        public void setData(List<OrderConfirmBean.SupplierListBean.GoodsListBean> goodsList) {
            // Appends without clearing models, so calling it twice on one adapter lists the goods
            // twice. An empty list leaves the nested list with no rows.
            for (int i = 0; i < goodsList.size(); i++) {
                models.add(new SubmitItemModel(goodsList.get(i)));
            }
            notifyDataSetChanged();
        }

        public static class SubmitItemModel extends EpoxyModelWithHolder<SubmitItemModel.ViewModelHolder> {
            OrderConfirmBean.SupplierListBean.GoodsListBean data;

            public SubmitItemModel(OrderConfirmBean.SupplierListBean.GoodsListBean data) {
                this.data = data;
            }

            @Override
            public void bind(ViewModelHolder newsViewHolder) {
                ImageUtil.setImageUrlNoCrop(newsViewHolder.ivGoods, data.getPhoto());
                newsViewHolder.tv_name_shop_title.setText(data.getName());
                newsViewHolder.tv_shop_sku.setText(data.getSpecName());
                // The count is prefixed with x, so a quantity of 3 shows as x3.
                newsViewHolder.tv_shop_num.setText("x" + data.getNum());
            }

            @Override
            protected ViewModelHolder createNewHolder() {
                return new ViewModelHolder();
            }

            @Override
            protected int getDefaultLayout() {
                // Layout used for goods rows unless layout() sets another.
                return R.layout.item_submit_model_item;
            }

            class ViewModelHolder extends EpoxyHolder {
                @BindView(R.id.tv_name_shop_title)
                TextView tv_name_shop_title;
                @BindView(R.id.tv_shop_sku)
                TextView tv_shop_sku;
                @BindView(R.id.tv_shop_price)
                TextView tv_shop_price;
                @BindView(R.id.tv_shop_num)
                TextView tv_shop_num;
                @BindView(R.id.ivGoods)
                ImageView ivGoods;
                View itemView;

                @Override
                protected void bindView(View itemView) {
                    ButterKnife.bind(this, itemView);
                    this.itemView = itemView;
                }
            }
        }
    }
}
