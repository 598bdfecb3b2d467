/*
 * Shows a list of orders with Epoxy, one model per order, and each order model builds a nested,
 * non-scrolling list of its goods lines. Binding an order fills its shop header and total price,
 * then shows or hides six status buttons according to flags on the order. Tapping a button sends
 * the order id, a fixed action label and the price to a listener. The listener comes from the
 * owning adapter if the model has one, otherwise from the static field. Tapping an order row or a
 * goods line opens the order detail screen for that order id. Tapping the shop header opens the
 * shop's details.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.renlevel.huayuancrm.ui.my.OrderDetailActivity;
import com.renlevel.huayuancrm.ui.my.bean.OrderListBean;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;

import java.util.List;

public class MyOrderAdapter extends EpoxyAdapter {
    /**
     * Used only by order models that were not added through setData; the status buttons call it
     * without a null check.
     */
    public static OnClickListenerItem onClickListener;

    /**
     * Set through setOnClickListener and read by order models at click time, so setting it after
     * setData still reaches rows that are already bound.
     */
    private OnClickListenerItem itemClickListener;

    public MyOrderAdapter() {
    }

    /**
     * Appends a model for each order to the existing list rather than replacing it, so calling
     * this twice without clear shows each order twice. A null list throws on size().
     */
    public void setData(List<OrderListBean.OrderPageBean.ListBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            MyOrderModel model = new MyOrderModel(datas.get(i));
            // The back-reference lets the model's buttons find this adapter's listener when they
            // are clicked.
            model.owner = this;
            models.add(model);
        }
        notifyDataSetChanged();
    }


    /**
     * Only removes the models. No change notification is sent here, so the RecyclerView keeps
     * showing old rows until something else notifies it.
     */
    public void clear() {
        models.clear();
    }

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.itemClickListener = onClickListener;
    }

    public interface OnClickListenerItem {
        /**
         * orderStatus carries one of the fixed action labels passed by the buttons, and the
         * receiver tells the six actions apart only by that string. price is the order price
         * turned into a string.
         */
        void setResult(String orderId, String orderStatus, String price);
    }

    public static class MyOrderModel extends EpoxyModelWithHolder<MyOrderModel.ViewHolder> {
        OrderListBean.OrderPageBean.ListBean listBean;
        MyOrderAdapter owner;

        /**
         * A model added through setData always has an owner and returns that owner's listener,
         * even when it is null. Only models without an owner fall back to the static field.
         */
        private OnClickListenerItem listener() {
            return owner != null ? owner.itemClickListener : onClickListener;
        }

        public MyOrderModel(OrderListBean.OrderPageBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_my_order;
        }

        @Override
        public void bind(ViewHolder holder) {
            super.bind(holder);
            // Holders are recycled, so every bind rewrites all displayed fields and visibilities
            // rather than relying on what an earlier order left behind.
            ImageUtil.setImageUrlNoCrop(holder.icon_myorder_shop, listBean.getCompanyLogo());
            holder.tvShopName.setText(listBean.getCompanyName());
            // The order price is converted to Double, formatted by Util.getMoney and prefixed with
            // the yuan sign.
            holder.tvShopPriceTotal.setText("￥" + Util.getMoney(Double.valueOf(listBean.getOrderPrice())));
            holder.tvShopCountTotal.setText("");
            // Scrolling is disabled in both directions, so the goods list lays out all of its rows
            // inside the order row and the outer list does all the scrolling. A new manager is set
            // on each bind.
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.mRecyclerView.getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A fresh goods adapter is created on every bind, so goods models from a recycled
            // holder's previous order are never reused.
            MyOrderItemAdapter adapter = new MyOrderItemAdapter();


            holder.mRecyclerView.setAdapter(adapter);
            // setData runs after the adapter is attached, and its notifyDataSetChanged makes the
            // nested list lay out the goods for this order.
            adapter.setData(listBean.getGoodsList(), listBean.getOrderId());
            //判断按钮显示

//4申请退款  5提醒发货  6确认收货
            if (listBean.getCancelFlag() == 1) {
                // Each of the six buttons is visible only when its own flag equals exactly 1. Any
                // other value hides it, and several buttons can be visible at once.
                holder.tv_status_1.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status_1.setVisibility(View.GONE);
            }
            if (listBean.getPayFlag() == 1) {
                holder.tv_status_2.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status_2.setVisibility(View.GONE);
            }
            if (listBean.getRefundCancelFlag() == 1) {
                holder.tv_status_3.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status_3.setVisibility(View.GONE);
            }
            if (listBean.getRefundFlag() == 1) {
                holder.tv_status_4.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status_4.setVisibility(View.GONE);
            }
            if (listBean.getRemindSendFlag() == 1) {
                holder.tv_status_5.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status_5.setVisibility(View.GONE);
            }
            if (listBean.getCompleteFlag() == 1) {
                holder.tv_status_6.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status_6.setVisibility(View.GONE);
            }
            // The whole order row opens the order detail screen for this order's id, the same
            // target as tapping any of its goods lines.
            holder.itemView.setOnClickListener(v -> {
                OrderDetailActivity.Companion.open(holder.itemView.getContext(), listBean.getOrderId());
            });

            // Each listener call looks up the listener at click time via listener() and reads the
            // order id and price from the model bound at that moment.
            holder.tv_status_1.setOnClickListener(v -> {
                String orderId = listBean.getOrderId();
                listener().setResult(orderId, "取消订单", "" + listBean.getOrderPrice());
            });
            holder.tv_status_2.setOnClickListener(v -> {
                String orderId = listBean.getOrderId();
                listener().setResult(orderId, "付款", "" + listBean.getOrderPrice());
            });
            holder.tv_status_3.setOnClickListener(v -> {
                String orderId = listBean.getOrderId();
                listener().setResult(orderId, "取消退款", "" + listBean.getOrderPrice());
            });
            holder.tv_status_4.setOnClickListener(v -> {
                String orderId = listBean.getOrderId();
                listener().setResult(orderId, "申请退款", "" + listBean.getOrderPrice());
            });
            holder.tv_status_5.setOnClickListener(v -> {
                String orderId = listBean.getOrderId();
                listener().setResult(orderId, "提醒发货", "" + listBean.getOrderPrice());
            });
            holder.tv_status_6.setOnClickListener(v -> {
                String orderId = listBean.getOrderId();
                listener().setResult(orderId, "确认收货", "" + listBean.getOrderPrice());
            });
            holder.lin_order_shop.setOnClickListener(v -> {
                // The company id is concatenated with an empty string, so the shop details screen
                // receives it as text.
                ShopDetailsActivity.Companion.open(holder.lin_order_shop.getContext(), listBean.getCompanyId() + "");
            });
        }

        /**
         * The holder keeps the row's root view next to the bound fields, because bind attaches the
         * row click to it.
         */
        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.mRecyclerView)
            RecyclerView mRecyclerView;
            @BindView(R.id.rel_recycle)
            RelativeLayout relRecycle;
            @BindView(R.id.tv_shop_name)
            TextView tvShopName;
            @BindView(R.id.tv_shop_price_total)
            TextView tvShopPriceTotal;
            @BindView(R.id.tv_shop_count_total)
            TextView tvShopCountTotal;
            @BindView(R.id.tv_status_1)
            TextView tv_status_1;
            @BindView(R.id.tv_status_2)
            TextView tv_status_2;
            @BindView(R.id.tv_status_3)
            TextView tv_status_3;
            @BindView(R.id.tv_status_4)
            TextView tv_status_4;
            @BindView(R.id.tv_status_5)
            TextView tv_status_5;
            @BindView(R.id.tv_status_6)
            TextView tv_status_6;
            @BindView(R.id.lin_pay_count)
            View lin_pay_count;
            @BindView(R.id.lin_order_shop)
            View lin_order_shop;
            @BindView(R.id.icon_myorder_shop)
            ImageView icon_myorder_shop;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                // itemView is stored after the fields are bound, so the row click in bind uses
                // this holder's own root view.
                this.itemView = itemView;
            }


        }
    }

    /**
     * Holds the goods lines of a single order and is created anew for each order bind.
     */
    public static class MyOrderItemAdapter extends EpoxyAdapter {


        public MyOrderItemAdapter() {
        }

        /**
         * Every goods model gets the same order id, so tapping any line of an order opens that
         * order's detail. Lines are appended and followed by one change notification.
         */
        public void setData(List<OrderListBean.OrderPageBean.ListBean.GoodsListBean> listBeanList, String orderId) {
            for (int i = 0; i < listBeanList.size(); i++) {
                models.add(new MyOrderItemModel(listBeanList.get(i), orderId));
            }
            notifyDataSetChanged();
        }


        public static class MyOrderItemModel extends EpoxyModelWithHolder<MyOrderItemModel.ViewModelHolder> {

            /**
             * The parent order's goods data. The generated subclass can replace it through data(),
             * and it is part of that subclass's equality.
             */
            OrderListBean.OrderPageBean.ListBean.GoodsListBean data;
            String orderId;


            public MyOrderItemModel(OrderListBean.OrderPageBean.ListBean.GoodsListBean data, String orderId) {
                this.data = data;
                this.orderId = orderId;
            }

            /**
             * Fills the image, name, SKU and quantity for one goods line. The quantity is shown
             * with an x prefix, so a quantity of 3 displays as x3.
             */
            @Override
            public void bind(ViewModelHolder newsViewHolder) {
                ImageUtil.setImageUrlNoCrop(newsViewHolder.ivGoods, data.getGoodsPhoto());
                newsViewHolder.tv_name_shop_title.setText(data.getGoodsName());
                newsViewHolder.tv_shop_sku.setText(data.getSkuName());
                newsViewHolder.tv_shop_num.setText("x" + data.getSkuNum());

                // The goods-line click opens the parent order's detail, using the orderId captured
                // when this model was built.
                newsViewHolder.itemView.setOnClickListener(v -> {
                    OrderDetailActivity.Companion.open(newsViewHolder.itemView.getContext(), orderId);
                });
            }

            @Override
            protected int getDefaultLayout() {
                return R.layout.item_submit_model_item;
            }

            @Override
            protected ViewModelHolder createNewHolder() {
                return new ViewModelHolder();
            }

            /**
             * The holder keeps its root view after ButterKnife fills the fields, so bind can
             * attach the goods-line click to it.
             */
            class ViewModelHolder extends EpoxyHolder {
                @BindView(R.id.ivGoods)
                ImageView ivGoods;
                @BindView(R.id.tv_name_shop_title)
                TextView tv_name_shop_title;
                @BindView(R.id.tv_shop_sku)
                TextView tv_shop_sku;
                @BindView(R.id.tv_shop_price)
                TextView tv_shop_price;
                @BindView(R.id.tv_shop_num)
                TextView tv_shop_num;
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
