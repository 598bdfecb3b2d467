/*
 * Shows a list of goods-type beans as text chips and reports taps on them. setData wraps each bean
 * in a model, appends the models to the adapter's list and refreshes the whole list. bind styles
 * each chip by the bean's select flag and sends taps to one static listener that every adapter
 * instance shares. A listener receives the tapped model and can find its row with getPosition or
 * read its bean.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DetailShopTypeTextItemAdapter extends EpoxyAdapter {


    public List<SupplierInfoBean.GoodsTypeListBean> list = new ArrayList<>();

    public void setData(List<SupplierInfoBean.GoodsTypeListBean> list) {
        // Keeps the caller's list without copying it; models are appended to any already present,
        // so replacing the contents needs clear() first.
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            models.add(new DetailShopTypeTextModel(list.get(i)));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own model list, so changes made through it change what the adapter
     * holds.
     */
    public List<EpoxyModel<?>> getData() {
        return models;
    }

    public int getPosition(EpoxyModel<?> model) {
        return getModelPosition(model);
    }

    public void clear(){
        // Does not notify the adapter, so the caller must trigger a refresh.
        models.clear();
    }

    /**
     * Static, so setting it through one adapter replaces it for all adapters.
     */
    public static OnClickListenerItem onClickListenerItem;


    public void setOnClickListenerItem(OnClickListenerItem onClickListener) {
        onClickListenerItem = onClickListener;
    }

    public interface OnClickListenerItem {
        void onClickListener(EpoxyModel<?> model);
    }


    public static class DetailShopTypeTextModel extends EpoxyModelWithHolder<DetailShopTypeTextModel.ViewHolder> {


        public SupplierInfoBean.GoodsTypeListBean data;


        public DetailShopTypeTextModel(SupplierInfoBean.GoodsTypeListBean data) {
            this.data = data;
        }




        @Override
        public void bind(ViewHolder newsViewHolder) {
            newsViewHolder.tv_msg_content.setText(data.getName());
            // A select value of 0 gives the unselected style; any other value gives the selected
            // background with white text.
            if(data.getSelect()==0){
                newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.six6));
                newsViewHolder.tv_msg_content.setBackgroundResource(R.drawable.bg_home_search);
            }else{
                newsViewHolder.tv_msg_content.setBackgroundResource(R.drawable.bg_login_button);
                newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.white));
            }






           // The lambda captures this model, so the listener receives the model whose chip was
           // tapped.
           newsViewHolder.tv_msg_content.setOnClickListener(v -> {
                if (onClickListenerItem != null) {
                    onClickListenerItem.onClickListener(this);
                }
            });
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_detail_shop_type_text;
        }



        class ViewHolder extends EpoxyHolder {




            @BindView(R.id.tv_msg_content)
            TextView tv_msg_content;

            View itemView;

            @Override
            protected void bindView(View itemView) {
                // Fills tv_msg_content through the binding class for this holder, then keeps
                // itemView.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

    }
}
