/*
 * Shows GardenAreaBean entries as checkable rows that act as a single choice. cbMap holds the tick
 * for each position. init sets every entry to the same value, binding reads the map together with
 * each bean's is_check, and a tick clears the map before recording the new state and calling the
 * listener.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.bean.GardenAreaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStreetAdapter extends RecyclerView.Adapter<SelectStreetAdapter.ViewHolder> {
    private Context mContext;
    private List<GardenAreaBean> mList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private Map<Integer, Boolean> cbMap = new HashMap<>();
    private int selectPosition = 0;

    public SelectStreetAdapter(Context mContext, List<GardenAreaBean> mList) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Sets the same flag for every position in mList; for an empty list the map ends up empty.
     */
    public void init(boolean isShow) {
        cbMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            cbMap.put(i, isShow);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_street, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.cb_radio.setOnCheckedChangeListener(null);
        // A row is ticked when its map entry exists and either that entry or the bean's is_check
        // is true. With no entry, as before init has run, the box stays unticked even if is_check
        // is true.
        if (cbMap.get(position) != null && (cbMap.get(position) || mList.get(position).is_check)) {
            holder.cb_radio.setChecked(true);
        } else {
            holder.cb_radio.setChecked(false);
        }
        // The label prefers doorplate, then name, then streetName, taking the first that is
        // neither null nor empty.
        if (!TextUtils.isEmpty(mList.get(position).doorplate)) {
            holder.tv_type.setText(mList.get(position).doorplate);
        } else if (!TextUtils.isEmpty(mList.get(position).name)) {
            holder.tv_type.setText(mList.get(position).name);
        } else {
            holder.tv_type.setText(mList.get(position).streetName);
        }
        holder.cb_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClickListener != null) {
                    // Calling init(false) first drops every other tick, so after any change at
                    // most one map entry is true. Other rows' boxes change only when they are next
                    // bound.
                    init(false);
                    getCbMap().put(position, isChecked);
                    onItemClickListener.onItemClick(holder.getLayoutPosition(), isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cb_radio;
        @BindView(R.id.tv_type)
        TextView tv_type;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 单击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isChekced);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live map, which init and ticks change in place.
     */
    public Map<Integer, Boolean> getCbMap() {
        return cbMap;
    }

    public void setCbMap(Map<Integer, Boolean> cbMap) {
        this.cbMap = cbMap;
    }

    /**
     * 刷新数据
     */
    public void setSelectPosition(int poisition) {
        // notifyDataSetChanged rebinds all rows, so other rows show the cleared ticks.
        this.selectPosition = poisition;
        notifyDataSetChanged();
    }
}
