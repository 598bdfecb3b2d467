/*
 * Shows search results as company cards, one ShopDataModel per result, each holding a nested
 * three-column grid of goods images. setData appends models and refreshes the whole list. clear
 * empties the models without notifying. Tapping a card opens shop details for its company id.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.search.bean.SearchCompanyBean;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;

import java.util.List;

public class SearchDataAdapter extends EpoxyAdapter {
    /**
     * Appends rather than replaces. Example: calls with lists of 3 and then 2 leave 5 models
     * unless clear runs in between.
     */
    public void setData(List<SearchCompanyBean.CompanyPageBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            models.add(new ShopDataModel(list.get(i)));
        }
        notifyDataSetChanged();
    }

    /**
     * No notify here, so the screen updates only at the next notify, such as the one in setData.
     */
    public void clear() {
        models.clear();
    }

    public static class ShopDataModel extends EpoxyModelWithHolder<ShopDataModel.ViewHolder> {

        /**
         * Read on each bind; set by the constructor or by the data setter of the subclass.
         */
        public SearchCompanyBean.CompanyPageBean.ListBean data;

        public ShopDataModel(SearchCompanyBean.CompanyPageBean.ListBean data) {
            this.data = data;
        }


        @Override
        public void bind(SearchDataAdapter.ShopDataModel.ViewHolder holder) {
            ImageUtil.setImageUrlNoCrop(holder.image_header_company, data.getCompanyLogo());
            holder.companyName.setText(data.getCompanyName());
            holder.companyLevel.setRating(data.getCompanyLevel());
            // A hasZkgx of 0 hides the badge; any other value shows it.
            if (data.getHasZkgx() == 0) {
                holder.hasZkgx.setVisibility(View.GONE);
            } else {
                holder.hasZkgx.setVisibility(View.VISIBLE);
            }
            // A new three-column grid with scrolling turned off in both directions, so scroll
            // gestures are left to the outer list.
            holder.recyclerview.setLayoutManager(new GridLayoutManager(holder.recyclerview.getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // A fresh image adapter is built on every bind and filled from this company's goods
            // list.
            SearchDataImageAdapter adapter = new SearchDataImageAdapter();
            adapter.setData(data.getGoodsList());
            holder.recyclerview.setAdapter(adapter);
            // Appending "" turns the company id into a string, whatever its type.
            holder.itemView.setOnClickListener(v -> ShopDetailsActivity.Companion.open(holder.itemView.getContext(), data.getCompanyId() + ""));
        }

        @Override
        protected SearchDataAdapter.ShopDataModel.ViewHolder createNewHolder() {
            return new SearchDataAdapter.ShopDataModel.ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_search_data;
        }


        /**
         * bindView binds the annotated fields through ButterKnife, then keeps the root view for
         * the card click listener set in bind.
         */
        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.image_header_company)
            ImageView image_header_company;
            @BindView(R.id.companyName)
            TextView companyName;
            @BindView(R.id.companyLevel)
            RatingBar companyLevel;
            @BindView(R.id.hasZkgx)
            ImageView hasZkgx;
            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
