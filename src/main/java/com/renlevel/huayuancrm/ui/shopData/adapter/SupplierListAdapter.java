/*
 * Lists companies by name in a RecyclerView and passes the tapped company bean to an
 * OnClickListenerItem. setData takes the caller's list by reference and redraws it. Each row's
 * click reads the entry at its bound position.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.bean.CompanySelectBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.ViewHolder> {
    public List<CompanySelectBean.CompanyPageBean.ListBean> list = new ArrayList<>();

    public void setData(List<CompanySelectBean.CompanyPageBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SupplierListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows reuse the item_live_type layout and are stretched to the parent's width (-1,
        // MATCH_PARENT), with their height wrapped (-2, WRAP_CONTENT).
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_type, viewGroup, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new SupplierListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SupplierListAdapter.ViewHolder newsViewHolder, int i) {
        newsViewHolder.tv_msg_content.setText(list.get(i).getCompanyName());
        newsViewHolder.lin_news.setOnClickListener(view -> {
            // The whole bean is passed, not just the name; the listener must be set before the
            // first click, because it is called without a null check.
            onClickListener.setResurt(list.get(i));
        });
    }


    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListenerItem onClickListener;

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.lin_news)
        View lin_news;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A single callback that receives the selected company bean.
     */
    public interface OnClickListenerItem {
        void setResurt(CompanySelectBean.CompanyPageBean.ListBean listBean);
    }
}
