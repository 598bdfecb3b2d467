/*
 * Fills a ListView with map search suggestions of type Tip, showing each place's name and, when it
 * has one, its district followed by its address. Rows are reused through a Holder kept in the view
 * tag, and a null list counts as empty.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.help.Tip;
import com.renlevel.huayuancrm.R;

import java.util.List;

public class InputTipsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tip> mListTips; // 建议地址列表

    /**
     * 构造
     * @param context
     * @param list
     */
    public InputTipsAdapter(Context context,
                            List<Tip> list) {
        mContext = context;
        this.mListTips = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for positions.
        if (mListTips != null)
            return mListTips.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mListTips != null)
            return mListTips.get(position);
        return null;
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A new row is inflated only when there is no view to reuse; its Holder goes into the tag
        // so reused rows skip the view lookups.
        if (view == null) {
            holder = new Holder();
            // With a null parent, the layout parameters declared on the row's XML root are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_inputtips, null);
            holder.mName = (AppCompatTextView) view.findViewById(R.id.name);
            holder.mAddress = (AppCompatTextView) view.findViewById(R.id.adress);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        if (mListTips == null) {
            return view;
        }
        holder.mName.setText(mListTips.get(position).getName());

        String address = mListTips.get(position).getAddress();
        String district =mListTips.get(position).getDistrict();
        // An empty or null address hides the second line. Otherwise the district and address are
        // joined with no separator, so district "X" and address "Y" show as "XY".
        if (address == null || address.equals("")) {
            holder.mAddress.setVisibility(View.GONE);
        } else {
            holder.mAddress.setVisibility(View.VISIBLE);
            holder.mAddress.setText(district+address);
        }
        return view;
    }

    /**
     * Caches the two text views of one row.
     */
    class Holder {
        AppCompatTextView mName; // 地点名
        AppCompatTextView mAddress; // 地点地址
    }


}
