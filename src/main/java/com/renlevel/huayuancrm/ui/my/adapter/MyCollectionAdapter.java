/*
 * Lists collected goods as Epoxy rows showing a photo, a name and a price. setData adds one
 * MyOrderModel per bean and refreshes the list. Each model's bind fills its row and handles two
 * taps: the delete area sends the goods id as a string to the adapter's listener, and the row
 * itself opens the product detail screen.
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
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.bean.UserCollectBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.util.List;

public class MyCollectionAdapter extends EpoxyAdapter {

    /**
     * A per-instance listener, which the inner, non-static MyOrderModel reads through its
     * enclosing adapter.
     */
    public OnClickListenerItem onClickListener;

    public void setData(List<UserCollectBean.GoodsPageBean.ListBean> datas) {

        // Models are added after any existing ones without clearing; replacing the whole list
        // takes a clear() call first.
        for (int i = 0; i < datas.size(); i++) {
            models.add(new MyOrderModel(datas.get(i)));
        }
        notifyDataSetChanged();
    }


    public void clear() {
        models.clear();
    }


    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListenerItem {
        void setResult(String ret);
    }

    /**
     * An inner class, so each model can reach the onClickListener of the adapter that created it.
     */
    public class MyOrderModel extends EpoxyModelWithHolder<MyOrderModel.ViewHolder> {

        UserCollectBean.GoodsPageBean.ListBean listBean;

        public MyOrderModel(UserCollectBean.GoodsPageBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        public void bind(ViewHolder holder) {
            super.bind(holder);
            holder.tv_name_shop_title.setText(listBean.getGoodsName());
            // The string form of the price follows the ￥ sign directly, with no formatting
            // applied.
            holder.tv_shop_price.setText("￥" + listBean.getPrice());
            ImageUtil.setImageUrl(holder.ivGoods, listBean.getPhoto());

            holder.lin_item_del.setOnClickListener(view -> {
                // Joining with "" turns the id into the String the listener takes; an id of 42
                // becomes "42".
                onClickListener.setResult(listBean.getGoodsId() + "");
            });
            holder.itemView.setOnClickListener(view->{
                //商品详情
                ProductDetailsActivity.Companion.open(holder.itemView.getContext(),listBean.getGoodsId()+"");
            });
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_collect_my;
        }

        class ViewHolder extends EpoxyHolder {

            View itemView;

            @BindView(R.id.ivGoods)
            ImageView ivGoods;
            @BindView(R.id.tv_name_shop_title)
            TextView tv_name_shop_title;
            @BindView(R.id.tv_shop_price)
            TextView tv_shop_price;
            @BindView(R.id.lin_item_del)
            View lin_item_del;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
