/*
 * Shows a list of PayBillBean bills in a RecyclerView, one checkable row each, with amounts and
 * late fees divided by 100 for display. Tick state lives in cbMap, keyed by adapter position. init
 * seeds the map, onBindViewHolder reads it and copies it into each bean's is_check, and a tick
 * writes it back before the registered listener is called. Call init once the list is set and
 * before rows are shown; otherwise rows with no map entry show unticked.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPayAdapter extends RecyclerView.Adapter<SearchPayAdapter.ViewHolder> {
    private Context mContext;
    private List<PayBillBean> mList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Maps position to ticked flag. The null check when binding means a missing key counts as
     * unticked rather than failing on unboxing.
     */
    private Map<Integer, Boolean> cbMap = new HashMap<>();
    private int selectPosition = -1;

    public SearchPayAdapter(Context mContext, List<PayBillBean> mList) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Row 0 is always ticked and every other row gets isShow. For three bills, init(false) gives
     * {0=true, 1=false, 2=false}; an empty list leaves the map empty.
     */
    public void init(boolean isShow) {
        cbMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                cbMap.put(0, true);
            } else {
                cbMap.put(i, isShow);
            }

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_pay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_2.setText("\u8ba1\u7b97\u5468\u671f\uff1a" + mList.get(position).cycleDateStr);
        // amount is in hundredths. It is divided by 100 to two places with rounding mode 5 (half
        // down), so 12345 shows as 123.45.
        holder.tv_price.setText((new BigDecimal(mList.get(position).amount).divide(new BigDecimal(100), 2, 5)).toString());
        holder.tv_type.setText(mList.get(position).billName);
        if (mList.get(position).is_fee) {
            holder.tv_fee.setVisibility(View.VISIBLE);
            holder.tv_fee.setText("(\u542b\u6ede\u7eb3\u91d1 \u00a5" + new BigDecimal(mList.get(position).fee).divide(new BigDecimal(100), 2, 5) + ")");
        } else {
            holder.tv_fee.setVisibility(View.GONE);
        }
        // The icon follows the first of three fixed substrings found in itemName, checked in this
        // order, with a fourth icon when none matches.
        if (mList.get(position).itemName.contains("\u7535\u8D39")) {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_0);
        } else if (mList.get(position).itemName.contains("\u6C34\u8D39")) {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_1);
        } else if (mList.get(position).itemName.contains("\u7F5A\u6B3E")) {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_3);
        } else {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_2);
        }
        // A recycled holder may still carry the listener of an earlier row. Removing it first
        // keeps the setChecked calls below from firing that listener and writing a stale position
        // into cbMap.
        holder.cb_radio.setOnCheckedChangeListener(null);
        if ((cbMap.get(position) != null) && cbMap.get(position)) {
            // The bean's is_check is overwritten from the map on every bind, so the map, not the
            // bean, decides the tick.
            mList.get(position).is_check = true;
            holder.cb_radio.setChecked(true);
        } else {
            mList.get(position).is_check = false;
            holder.cb_radio.setChecked(false);
        }
        if (position == mList.size() - 1) {
            holder.view_0.setVisibility(View.GONE);
        } else {
            holder.view_0.setVisibility(View.VISIBLE);
        }

        holder.cb_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClickListener != null) {
                    // The tick is recorded at the position captured at bind time, while the
                    // listener receives the holder's current layout position. With no listener
                    // set, neither happens.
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
        @BindView(R.id.tv_2)
        TextView tv_2;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_0)
        ImageView iv_0;
        @BindView(R.id.view_0)
        View view_0;
        @BindView(R.id.tv_fee)
        TextView tv_fee;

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
     * Returns the live map rather than a copy, so a caller's changes show on the next bind.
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
        // notifyDataSetChanged rebinds every row, and each one rereads cbMap.
        this.selectPosition = poisition;
        notifyDataSetChanged();
    }
}
