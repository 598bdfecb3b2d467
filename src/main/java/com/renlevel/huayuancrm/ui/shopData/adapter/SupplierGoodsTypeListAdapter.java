/*
 * Shows goods types in groups: each outer row holds a group title and a two-column grid of child
 * types, drawn by a nested SupplierGoodsTypeItemAdapter that is created on each bind. Selection
 * state lives in the child beans of the shared outer list, with 1 meaning selected and 0 meaning
 * not selected. setData clears that state. A click on a child marks the children whose typeId
 * equals the clicked one across all groups, redraws the outer list so the nested grids are
 * rebuilt, and reports the id and group name to the OnClickListenerItem.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierGoodsTypeListAdapter extends RecyclerView.Adapter<SupplierGoodsTypeListAdapter.ViewHolder> {
    public List<SupplierGoodsTypeListBean.TypesBean> list = new ArrayList<>();

    public void setOnClickListener(SupplierGoodsTypeListAdapter.OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListenerItem onClickListener;

    /**
     * Resets every child's select flag to 0 before taking the list, so a new list starts with
     * nothing highlighted; each group's getChild() must be non-null.
     */
    public void setData(List<SupplierGoodsTypeListBean.TypesBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getChild().size(); j++) {
                list.get(i).getChild().get(j).setSelect(0);
            }
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Lets the inner adapter redraw the outer list; the nested adapters are rebuilt on every outer
     * bind, so they pick up the changed select flags.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public SupplierGoodsTypeListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supplier_goods_type, viewGroup, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        SupplierGoodsTypeListAdapter.ViewHolder viewHolder = new SupplierGoodsTypeListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SupplierGoodsTypeListAdapter.ViewHolder newsViewHolder, int i) {
        // trim() drops surrounding whitespace from the group name before it is shown.
        newsViewHolder.tv_msg_content.setText(list.get(i).getName().trim());
        newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.color_FF4BD964));
        // Each bind sets a fresh two-column GridLayoutManager and a new inner adapter that gets
        // the group's child list, the same objects held in list, so flag changes appear after the
        // next outer bind.
        newsViewHolder.recyclerview_item.setLayoutManager(new GridLayoutManager(newsViewHolder.recyclerview_item.getContext(), 2));

        SupplierGoodsTypeItemAdapter supplierGoodsTypeItemAdapter = new SupplierGoodsTypeItemAdapter();
        supplierGoodsTypeItemAdapter.setData(list.get(i).getChild());
        newsViewHolder.recyclerview_item.setAdapter(supplierGoodsTypeItemAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.recyclerview_item)
        RecyclerView recyclerview_item;
        @BindView(R.id.lin_news)
        View lin_news;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A non-static inner class: it reads the outer list and onClickListener, so it can only be
     * built from an adapter instance.
     */
    public class SupplierGoodsTypeItemAdapter extends RecyclerView.Adapter<SupplierGoodsTypeItemAdapter.ViewHolder> {

        public List<SupplierGoodsTypeListBean.TypesBean.TypesListBean> listItem = new ArrayList<>();

        public void setData(List<SupplierGoodsTypeListBean.TypesBean.TypesListBean> list) {
            this.listItem = list;
            notifyDataSetChanged();
        }

        @Override
        public SupplierGoodsTypeListAdapter.SupplierGoodsTypeItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supplier_goods_type, viewGroup, false);
            // -2 for both sizes: each cell wraps its content width and height inside its grid
            // column.
            view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            SupplierGoodsTypeListAdapter.SupplierGoodsTypeItemAdapter.ViewHolder viewHolder = new SupplierGoodsTypeListAdapter.SupplierGoodsTypeItemAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(SupplierGoodsTypeListAdapter.SupplierGoodsTypeItemAdapter.ViewHolder newsViewHolder, int i) {
            newsViewHolder.tv_msg_content.setText(listItem.get(i).getName());
            newsViewHolder.lin_news.setOnClickListener(view -> {
                // Select only the clicked type across all groups
                for (int j = 0; j < list.size(); j++) {
                    List<SupplierGoodsTypeListBean.TypesBean.TypesListBean> typesListBeanList = list.get(j).getChild();
                    for (int k = 0; k < typesListBeanList.size(); k++) {

                        if (listItem.get(i).getTypeId() == typesListBeanList.get(k).getTypeId()) {
                            list.get(j).getChild().get(k).setSelect(1);
                        } else {
                            list.get(j).getChild().get(k).setSelect(0);
                        }
                    }
                }
                // Redraws the outer adapter so every group's grid is rebuilt with the new flags.
                notifyData();
                // The typeId is passed as a string through concatenation; onClickListener must be
                // set before any click, because it is called without a check.
                onClickListener.setResurt(listItem.get(i).getTypeId() + "", listItem.get(i).getGroupName());
            });
            // A value of 0 shows grey text on the search-style background; any other value shows
            // white text on the button background.
            if (listItem.get(i).getSelect() == 0) {
                newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.six6));
                newsViewHolder.lin_news.setBackgroundResource(R.drawable.bg_home_search);
            } else {
                newsViewHolder.lin_news.setBackgroundResource(R.drawable.bg_login_button);
                newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.white));
            }
            // The cell reuses the group row layout, so its nested list view is hidden here.
            newsViewHolder.recyclerview_item.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_msg_content)
            TextView tv_msg_content;
            @BindView(R.id.recyclerview_item)
            View recyclerview_item;
            @BindView(R.id.lin_news)
            View lin_news;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Receives the clicked type's id as text, together with its group name.
     */
    public interface OnClickListenerItem {
        void setResurt(String typeId, String Name);
    }
}
