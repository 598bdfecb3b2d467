/*
 * Lists orders with a checkbox each and tracks which rows are ticked in a map from position to
 * boolean. The map is filled by init and read when a row is bound to restore its box. It is
 * written when the user ticks a box while a click listener is set, and that listener is then told
 * the row and its new state.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintAdapter extends RecyclerView.Adapter<PrintAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<TicketOrderBean.OrdersBean.ListBean> mList;

    private OnItemClickListener onItemClickListener;
    /**
     * Keyed by adapter position, not by order; entries exist only for positions present when init
     * last ran.
     */
    private Map<Integer, Boolean> cbMap = new HashMap();

    public PrintAdapter(Context context, List<TicketOrderBean.OrdersBean.ListBean> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(mContext);
        init(false);
    }
    /**
     * Sets every current position to the same state, so true selects all; call again after the
     * list size changes so that new positions get entries.
     */
    public void init(boolean boo) {
        cbMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            cbMap.put(i, boo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_cul_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_no.setText("订单编号："+mList.get(position).getOrderNo());
        holder.tv_price.setText("成交额："+"¥"+mList.get(position).getOrderMoney());
        // The payment amount is rounded half up to two places, so 5 shows as 5.00.
        holder.orderMoney.setText(new BigDecimal(mList.get(position).paymentAmount).setScale(2,RoundingMode.HALF_UP).toString());
        holder.fromCompanyName.setText(mList.get(position).createrName);


        // Detach the listener so restoring the checked state does not trigger it
        holder.cb_radio.setOnCheckedChangeListener(null);

        // A position with no entry shows unchecked.
        if (cbMap.get(position) != null && cbMap.get(position)) {
            holder.cb_radio.setChecked(true);
        }else{
            holder.cb_radio.setChecked(false);
        }
        holder.cb_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClickListener != null) {
                    // The map is written only when a listener is set, and under the position
                    // captured at bind time, while the listener gets the current layout position.
                    getCbMap().put(position, isChecked);
                    onItemClickListener.onItemClick(
                            holder.getLayoutPosition(),
                            isChecked
                    );
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position,boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderNo)
        TextView tv_no;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.cb_select)
        CheckBox cb_radio;
        @BindView(R.id.fromCompanyName)
        TextView fromCompanyName;
        @BindView(R.id.orderMoney)
        TextView orderMoney;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Returns the live map, so changes a caller makes show up on the next bind.
     */
    public Map<Integer, Boolean> getCbMap() {
        return cbMap;
    }

    public void setCbMap(Map<Integer, Boolean> cbMap) {
        this.cbMap = cbMap;
    }

    public void setSelectPosition(int poisition) {
        // Rebinds every row so each box rereads the map.
        notifyDataSetChanged();
    }
}
