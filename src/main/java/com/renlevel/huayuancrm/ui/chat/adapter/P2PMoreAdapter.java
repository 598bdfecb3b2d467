/*
 * Shows MoreAction entries in a RecyclerView, each row an icon and a title from item_p2p_more, and
 * forwards a tap on a row to an OnItemClickListener together with that row's MoreAction. The list
 * is kept by reference, and getItemCount reads its current size.
 */
package com.renlevel.huayuancrm.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.chat.data.MoreAction;

import java.util.ArrayList;

public class P2PMoreAdapter extends RecyclerView.Adapter<P2PMoreAdapter.ViewHolder> {
    private Context context;

    private ArrayList<MoreAction> list;

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //constructor
    public P2PMoreAdapter(ArrayList<MoreAction> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p2p_more, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MoreAction data = list.get(position);
        // iconResId and titleId are resource ids, so setText(int) looks up a string resource
        // rather than showing the number.
        holder.mIv.setImageResource(data.iconResId);
        holder.mTv.setText(data.titleId);
        // Each bind attaches a new click listener that captures this row's data. The listener
        // field is read at click time, so setListener called after binding still takes effect, and
        // taps are ignored while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIv;
        private TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.imageView);
            mTv = itemView.findViewById(R.id.textView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MoreAction data);
    }

}
