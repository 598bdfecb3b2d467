/*
 * Lists PayBillBean bills as checkable rows, each showing the item name with its amount and any
 * late fee divided by 100. The tick shown on a row comes from its bean's is_check. A tick writes
 * both cbMap and the bean, then passes the bean and its layout position to the listener. init only
 * seeds cbMap, which binding does not read, so the beans themselves must hold the wanted starting
 * ticks.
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

public class SearchQuickPayAdapter extends RecyclerView.Adapter<SearchQuickPayAdapter.ViewHolder> {
    private Context mContext;
    private List<PayBillBean> mList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private Map<Integer, Boolean> cbMap = new HashMap<>();
    private int selectPosition = -1;

    public SearchQuickPayAdapter(Context mContext, List<PayBillBean> mList) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Row 0 is ticked only when positin is 0, and every other entry gets isShow. For three bills,
     * init(0, false) gives {0=true, 1=false, 2=false}, while init(1, false) gives all false.
     */
    public void init(int positin, boolean isShow) {
        cbMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0 && positin == 0) {
                cbMap.put(0, true);
            } else {
                cbMap.put(i, isShow);
            }

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_quick_child_pay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_2.setText("\u8ba1\u7b97\u5468\u671f\uff1a" + mList.get(position).cycleDateStr);
        // The amount is divided by 100 to two places with rounding mode 5 (half down), so an
        // amount of 5000 shows as 50.00; the fee below is scaled the same way.
        holder.tv_quick_price.setText((new BigDecimal(mList.get(position).amount).divide(new BigDecimal(100), 2, 5)).toString());
        holder.tv_type.setText(mList.get(position).itemName);
        if (mList.get(position).is_fee) {
            holder.tv_fee.setVisibility(View.VISIBLE);
            holder.tv_fee.setText("(\u542b\u6ede\u7eb3\u91d1 \u00a5" + new BigDecimal(mList.get(position).fee).divide(new BigDecimal(100), 2, 5) + ")");
        } else {
            holder.tv_fee.setVisibility(View.GONE);
        }
        // The icon is chosen by the first of three fixed substrings found in itemName, checked in
        // this order, with a default icon when none matches.
        if (mList.get(position).itemName.contains("\u7535\u8D39")) {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_0);
        } else if (mList.get(position).itemName.contains("\u6C34\u8D39")) {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_1);
        } else if (mList.get(position).itemName.contains("\u7F5A\u6B3E")) {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_3);
        } else {
            holder.iv_0.setImageResource(R.mipmap.ic_type_fee_2);
        }
        // Detaching the old listener first stops the setChecked below from firing a recycled row's
        // listener, which would write a stale position into cbMap and the bean.
        holder.cb_radio.setOnCheckedChangeListener(null);
        // The box shows the bean's is_check, so a row shown again keeps what the user ticked.
        holder.cb_radio.setChecked(mList.get(position).is_check);
        // view_0 is shown on every row except the last.
        if (position == mList.size() - 1) {
            holder.view_0.setVisibility(View.GONE);
        } else {
            holder.view_0.setVisibility(View.VISIBLE);
        }

        holder.cb_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClickListener != null) {
                    // Map and bean are written only when a listener is set. The listener receives
                    // the bean bound at the captured position, not one looked up by layout
                    // position.
                    getCbMap().put(position, isChecked);
                    mList.get(position).is_check = isChecked;
                    onItemClickListener.onItemClick(holder.getLayoutPosition(), isChecked, mList.get(position));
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
        @BindView(R.id.tv_quick_price)
        TextView tv_quick_price;
        @BindView(R.id.iv_0)
        ImageView iv_0;
        @BindView(R.id.view_0)
        View view_0;
        @BindView(R.id.tv_quick_fee)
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
        void onItemClick(int position, boolean isChekced, PayBillBean billBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live map, not a copy, and it mirrors ticks made through the boxes.
     */
    public Map<Integer, Boolean> getCbMap() {
        return cbMap;
    }

    /**
     * Swaps in a new map that init() and later ticks will fill.
     */
    public void setCbMap(Map<Integer, Boolean> cbMap) {
        this.cbMap = cbMap;
    }

    /**
     * 刷新数据
     */
    public void setSelectPosition(int poisition) {
        // Rebinds every row, and each one rereads its bean's is_check.
        this.selectPosition = poisition;
        notifyDataSetChanged();
    }
}
