/*
 * Keeps items in a private list that onBindViewHolder indexes by position and getItemCount sizes.
 * clearDatas and addDatas change that list and send matching range notifications, so RecyclerView
 * updates only the affected rows. Subclasses create holders and implement onBindData.
 */
package com.renlevel.huayuancrm.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView adapter over its own copy of the items, bound row by row through onBindData. */
public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private final List<T> datas = new ArrayList<>();

    /** The items are copied, so later changes to the caller's list do not reach the adapter. */
    public BaseRvAdapter(Context context, List<T> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /** Binds the item at {@code position} to its row. */
    protected abstract void onBindData(VH holder, T data, int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** The adapter's items, in row order. */
    public List<T> getDatas() {
        // Returns the live list, not a copy, so changing it directly sends none of the
        // notifications that clearDatas and addDatas send.
        return datas;
    }

    /** Removes every item. */
    public void clearDatas() {
        int count = datas.size();
        datas.clear();
        // An already empty list sends no notification.
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
    }

    /** Appends items after the last row. */
    public void addDatas(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = datas.size();
        datas.addAll(list);
        // For example, with 10 rows and 5 new items, positions 10 to 14 are reported as inserted.
        notifyItemRangeInserted(start, list.size());
    }
}
