/*
 * Shows supplier goods types as groups, each row holding a title and a two-column grid of child
 * types, and keeps one type selected at a time. Every outer bind builds a fresh inner adapter over
 * that group's child list, so both levels work on the same child objects and their select flags. A
 * tap in any grid rewrites the flags across all groups and redraws the outer list, which rebuilds
 * every grid. It then reports the type id and group name to the registered OnClickListenerItem.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierGoodsTypeAdapter extends RecyclerView.Adapter<SupplierGoodsTypeAdapter.ViewHolder> {

    /**
     * After setData this is the caller's own list, not a copy. Inner adapters read it through the
     * outer instance when a cell is tapped.
     */
    public List<SupplierGoodsTypeBean.TypesBean> list = new ArrayList<>();
    public OnClickListenerItem onClickListener;

    /**
     * The cell click handler calls this listener directly, so it is expected to be set before any
     * cell can be tapped.
     */
    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Resets every child's select flag to 0 before keeping the list, so a fresh list starts with
     * nothing highlighted. data and each group's child list must be non-null.
     */
    public void setData(List<SupplierGoodsTypeBean.TypesBean> data) {
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getChildList().size(); j++) {
                data.get(i).getChildList().get(j).setSelect(0);
            }
        }
        list = data;
        notifyDataSetChanged();
    }

    /**
     * Called from the inner click handler. Redrawing the outer rows rebinds every grid with the
     * new flags.
     */
    public void notifyData() {
        notifyDataSetChanged();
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_goods_type, parent, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(params);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_msg_content.setText(list.get(position).getName().trim());
        holder.tv_msg_content.setTextColor(holder.tv_msg_content.getResources().getColor(R.color.color_FF4BD964));
        // A new two-column layout manager and inner adapter are made on every bind, so a recycled
        // row never keeps the previous group's grid. For example, 5 children lay out as 3 rows.
        holder.recyclerview_item.setLayoutManager(new GridLayoutManager(holder.recyclerview_item.getContext(), 2));
        SupplierGoodsTypeItemAdapter clubPointItemAdapter = new SupplierGoodsTypeItemAdapter();
        clubPointItemAdapter.setData(list.get(position).getChildList());
        holder.recyclerview_item.setAdapter(clubPointItemAdapter);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the tapped type's id and group name, both turned into strings by concatenation, so
     * a null name arrives as the text null.
     */
    public interface OnClickListenerItem {
        void setResurt(String id, String name);
    }

    /**
     * Non-static inner class, so its click handler can reach the outer list, onClickListener and
     * notifyData.
     */
    public class SupplierGoodsTypeItemAdapter extends RecyclerView.Adapter<SupplierGoodsTypeItemAdapter.ViewHolder> {

        public List<SupplierGoodsTypeBean.TypesBean.TypesListBean> listItem = new ArrayList<>();

        /**
         * Keeps the given child list itself, so the flags it shows are the same objects the outer
         * list holds.
         */
        public void setData(List<SupplierGoodsTypeBean.TypesBean.TypesListBean> data) {
            listItem = data;
            notifyDataSetChanged();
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

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_goods_type, parent, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            inflate.setLayoutParams(params);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
            holder.tv_msg_content.setText(listItem.get(pos).getName());
            holder.lin_news.setOnClickListener(view -> {
                // Select the clicked type across all groups, deselect everything else
                for (int i = 0; i < list.size(); i++) {
                    List<SupplierGoodsTypeBean.TypesBean.TypesListBean> childList = list.get(i).getChildList();
                    for (int j = 0; j < childList.size(); j++) {
                        // Matching is by type id, not position. Tapping type 7 with groups A [7,
                        // 8] and B [9, 7] sets both 7s to 1 and 8 and 9 to 0, so a type listed in
                        // several groups lights up in each.
                        if (listItem.get(pos).getTypeId() == childList.get(j).getTypeId()) {
                            list.get(i).getChildList().get(j).setSelect(1);
                        } else {
                            list.get(i).getChildList().get(j).setSelect(0);
                        }
                    }
                }
                // The flags are written and a redraw is queued before the listener runs, so the
                // listener sees the updated selection in the data.
                notifyData();
                onClickListener.setResurt(listItem.get(pos).getTypeId()+"", listItem.get(pos).getGroupName()+"");
            });
            // Only 0 gets the unselected style; any other value, not just 1, is drawn as selected.
            if (listItem.get(pos).getSelect() == 0) {
                holder.tv_msg_content.setTextColor(holder.tv_msg_content.getResources().getColor(R.color.six6));
                holder.lin_news.setBackgroundResource(R.drawable.bg_home_search);
            } else {
                holder.lin_news.setBackgroundResource(R.drawable.bg_login_button);
                holder.tv_msg_content.setTextColor(holder.tv_msg_content.getResources().getColor(R.color.white));
            }

            // The cell inflates the group row layout, so the nested list view inside it is hidden
            // here.
            holder.recyclerview_item.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }

    }
}
