/*
 * Shows a list of live types by name. Each row forwards its type item to a registered listener
 * when its lin_news area is tapped. setData appends to the public list and redraws all rows, and
 * getItemCount follows that list's size.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.live.bean.LiveInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTypeAdapter extends RecyclerView.Adapter<LiveTypeAdapter.ViewHolder> {
    public List<LiveInfoBean.TypesBean> list = new ArrayList<>();


    /**
     * Items accumulate across calls. To start over, the public list must be cleared directly
     * before calling this.
     */
    public void setData(List<LiveInfoBean.TypesBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_type, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder newsViewHolder, final int position) {
        newsViewHolder.tv_msg_content.setText(list.get(position).getTypeName());
        // The listener field is read only at tap time, so setOnClickListener may come after
        // binding but must come before any tap. The item comes from the position captured at bind
        // time.
        newsViewHolder.lin_news.setOnClickListener(v -> {
            onClickListener.setResurt(list.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stays null until setOnClickListener is called.
     */
    public OnClickListenerItem onClickListener;

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the type item of the row whose lin_news area was tapped.
     */
    public interface OnClickListenerItem {
        void setResurt(LiveInfoBean.TypesBean item);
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
}
