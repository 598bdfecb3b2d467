/*
 * Shows a list of IconListBean items as tappable rows in a RecyclerView. Each row shows the item's
 * name. A tap on the row hands the row position to the registered OnClickListenerItem. setData
 * swaps the whole list and redraws every row. The holder gets its views from ButterKnife.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商商品分类适配器
 */
public class SupplierHomeTypeAdapter extends RecyclerView.Adapter<SupplierHomeTypeAdapter.ViewHolder> {
    public List<IconListBean> listItem = new ArrayList<>();
    /**
     * Keeps the caller's list by reference and does not copy it. If the list is null, getItemCount
     * throws on the next layout pass.
     */
    public void setData(List<IconListBean> data) {
        this.listItem = data;
        notifyDataSetChanged();
    }
    public OnClickListenerItem onClickListener;
    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier_goods_type, parent,false);
        // The value -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. It
        // replaces the params that inflate built from the parent.
        v.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder newsViewHolder, int position) {
        newsViewHolder.tv_msg_content.setText(listItem.get(position).name);
        // The lambda captures position at bind time. A row tapped at index 3 reports 3 even if the
        // list has changed since without a new bind.
        newsViewHolder.lin_news.setOnClickListener(view -> {
            if (onClickListener != null) {
                // Without a registered listener, taps are ignored.
                onClickListener.setResurt(position);
            }

        });
        // Text colour and background are set again on every bind. A recycled holder shows the same
        // look whatever row it showed before.
        newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.six6));
        newsViewHolder.lin_news.setBackgroundResource(R.drawable.bg_home_search);

        // The nested recyclerview_item view is hidden for every row.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated ViewHolder binding. It must
            // run before onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListenerItem {
        void setResurt(int pos);
    }


}
