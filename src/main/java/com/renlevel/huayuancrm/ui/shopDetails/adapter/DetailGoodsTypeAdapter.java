/*
 * Shows goods categories in two levels. Each outer row is a group with its name and a two-column
 * grid of child categories, and an inner adapter for that grid is built anew on every bind. The
 * inner adapter reads and writes the outer list directly. A tap on a child marks it selected
 * across all groups, redraws the whole outer list, and reports the child's goodsTypeId and
 * groupName through OnClickListenerItem. Both levels inflate item_supplier_goods_type.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DetailGoodsTypeAdapter extends RecyclerView.Adapter<DetailGoodsTypeAdapter.ViewHolder> {

    /**
     * Shared with the inner adapters, whose click handlers change the select flags on its
     * children.
     */
    public List<SupplierInfoBean.GoodsTypeListBean> list = new ArrayList<>();
    /**
     * Must be set before any child is tapped, because the click handler calls it without a null
     * check.
     */
    public OnClickListenerItem onClickListener;

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The list and each group's child list must be non-null. Every child's select flag is reset to
     * 0 before the list is stored, so no category starts selected.
     */
    public void setData(List<SupplierInfoBean.GoodsTypeListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int ii = 0; ii < list.get(i).getChildList().size(); ii++) {
                list.get(i).getChildList().get(ii).setSelect(0);
            }
        }
        // The caller's list object itself is kept, so changes the caller makes to it show on the
        // next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Called by the inner adapter to redraw every group after a selection changes.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_goods_type, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder newsViewHolder, int position) {
        newsViewHolder.tv_msg_content.setText(list.get(position).getName().trim());
        // Group names always use this color. Only child rows switch colors with their selection.
        newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.color_FF4BD964));

        // A new two-column grid and item adapter are made on each bind, so every outer redraw
        // rebuilds the children from the current select flags.
        newsViewHolder.recyclerview_item.setLayoutManager(new GridLayoutManager(newsViewHolder.recyclerview_item.getContext(), 2));
        SupplierGoodsTypeItemAdapter itemAdapter = new SupplierGoodsTypeItemAdapter();
        itemAdapter.setData(list.get(position).getChildList());
        newsViewHolder.recyclerview_item.setAdapter(itemAdapter);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.lin_news)
        View lin_news;
        @BindView(R.id.recyclerview_item)
        RecyclerView recyclerview_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A non-static inner class, so its click handler can reach the outer list, notifyData and
     * onClickListener.
     */
    public class SupplierGoodsTypeItemAdapter extends RecyclerView.Adapter<SupplierGoodsTypeItemAdapter.ViewHolder> {

        public List<SupplierInfoBean.GoodsTypeListBean> listItem = new ArrayList<>();

        public void setData(List<SupplierInfoBean.GoodsTypeListBean> list) {
            this.listItem = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_goods_type, parent, false);
            // Children wrap their content, while outer rows span the full width.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder newsViewHolder, int position) {
            // The child name is not trimmed, unlike the group name.
            newsViewHolder.tv_msg_content.setText(listItem.get(position).getName());
            newsViewHolder.lin_news.setOnClickListener(v -> {

                    // 只选中被点击的分类，其余全部取消选中
                    for (int i = 0; i < list.size(); i++) {
                        List<SupplierInfoBean.GoodsTypeListBean> itemList = list.get(i).getChildList();
                        for (int ii = 0; ii < itemList.size(); ii++) {
                            if (listItem.get(position).getGoodsTypeId() == (itemList.get(ii).getGoodsTypeId())) {
                                list.get(i).getChildList().get(ii).setSelect(1);
                            } else {
                                list.get(i).getChildList().get(ii).setSelect(0);
                            }
                        }
                    }
                    // Redraws through the outer adapter, so children in other groups lose their
                    // highlight as well.
                    notifyData();
                    // Both values become strings by concatenation, so a null group name arrives as
                    // the text "null".
                    onClickListener.setResurt(listItem.get(position).getGoodsTypeId() + "", listItem.get(position).getGroupName() + "");
            });

            // A select value of 0 draws the unselected look, and any other value draws the
            // selected one.
            if (listItem.get(position).getSelect() == 0) {
                newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.six6));
                newsViewHolder.lin_news.setBackgroundResource(R.drawable.bg_home_search);
            } else {
                newsViewHolder.lin_news.setBackgroundResource(R.drawable.bg_login_button);
                newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.white));
            }

            // Child rows reuse the group layout, so the nested grid in that layout is hidden here.
            newsViewHolder.recyclerview_item.setVisibility(View.GONE);


        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_msg_content)
            TextView tv_msg_content;
            @BindView(R.id.lin_news)
            View lin_news;
            @BindView(R.id.recyclerview_item)
            View recyclerview_item;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Receives the tapped child's goods type id and group name as strings.
     */
    public interface OnClickListenerItem {
        void setResurt(String goodsTypeId, String groupName);
    }
}
