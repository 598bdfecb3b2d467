/*
 * Shows a list of plain strings in a RecyclerView and reports the tapped string through
 * OnClickListenerItem. setData swaps in the list and refreshes. onCreateViewHolder inflates a row
 * whose views ButterKnife binds into ViewHolder, and onBindViewHolder fills one position's text,
 * styling and click handling.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;

import java.util.ArrayList;
import java.util.List;

public class SearchNameAdapter extends RecyclerView.Adapter<SearchNameAdapter.ViewHolder> {

    public OnClickListenerItem onClickListener;
    public List<String> listItem = new ArrayList<>();

    /**
     * A null list, an empty one, or one whose first entry is the empty string is ignored and the
     * previous items stay; for example ["", "a"] leaves the old list in place.
     * notifyDataSetChanged still runs in every case, and an accepted list is held by reference,
     * not copied.
     */
    public void setData(List<String> list) {
        if (list!=null&&list.size() > 0&&!"".equals(list.get(0))) {
            listItem = list;
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

   @Override
    public SearchNameAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supplier_goods_type, viewGroup, false);
        // The inflated view's layout params are replaced so each row fills the parent's width and
        // wraps its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchNameAdapter.ViewHolder newsViewHolder, int position) {
        newsViewHolder.tv_msg_content.setText(this.listItem.get(position));
        // onClickListener is called without a null check, so setOnClickListener must be called
        // before any row is tapped.
        newsViewHolder.lin_news.setOnClickListener(view -> {
            onClickListener.setResurt(this.listItem.get(position));
        });
        // Colour, background and the hidden nested list are set on every bind, so a recycled row
        // carries no other state.
        newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.six6));
        newsViewHolder.lin_news.setBackgroundResource(R.drawable.bg_home_search);
        newsViewHolder.recyclerview_item.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.listItem.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.lin_news)
        View lin_news;
        @BindView(R.id.recyclerview_item)
        View recyclerview_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListenerItem {
        void setResurt(String str);
    }

}
