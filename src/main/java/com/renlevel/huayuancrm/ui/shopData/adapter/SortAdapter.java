/*
 * Adapts a list of SortModel entries for an Android list, showing a letter header above the first
 * row of each letter group and a divider line between rows of the same group. getView inflates or
 * reuses a row through a ViewHolder. It then asks getSectionForPosition for the row's leading
 * letter as a char code, and getPositionForSection for the first index with that code. The header
 * shows only when the two match. Callers fill the adapter through the list returned by
 * getDataList, which is the adapter's own backing list.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SortModel;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Handed out as is by getDataList, so edits a caller makes to that list change what the
     * adapter shows.
     */
    private List<SortModel> mDataList = new ArrayList<>();
    private Context mContext;

    public SortAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<SortModel> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SortModel mModel = mDataList.get(position);

        ViewHolder viewHolder = null;
        // Views are looked up once when a row is inflated and cached in its tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_logistics, null);
            viewHolder.tvTitle = convertView
                    .findViewById(R.id.title);
            viewHolder.tvLetter = convertView
                    .findViewById(R.id.catalog);
            viewHolder.brand_line = convertView.findViewById(R.id.brand_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mModel.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        // The divider is hidden when the next row starts a new letter group, since that row brings
        // its own header; the last row has no next row, so its divider visibility is not set here.
        if (position != getCount() - 1) {
            if (position + 1 == getPositionForSection(getSectionForPosition(position + 1))) {
                viewHolder.brand_line.setVisibility(View.GONE);
            } else {
                viewHolder.brand_line.setVisibility(View.VISIBLE);
            }
        }


        viewHolder.tvTitle.setText(this.mDataList.get(position).getName());

        return convertView;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        View brand_line;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, e.g. "B" gives 66; an empty sort-letter
        // string makes charAt throw.
        return mDataList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan, so each call costs O(n) and getView runs up to two scans per row; returns
        // -1 when no entry's uppercased first letter matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDataList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Trims, then takes and uppercases the first character: "apple" gives "A", "3d" gives "#";
        // a string that is empty after trimming makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


    @Override
    public Object[] getSections() {
        return null;
    }
}
