/*
 * Flattens a two-level list of rights into one RecyclerView list: each group row is followed by
 * the rights it holds, and the row's class decides which layout it gets. Taps on a right's switch
 * are passed, with that right, to the registered listener, which does the saving. The adapter
 * never changes the open value itself, so a switch changes its look only when the data is rebound.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A staff card's rights under their group names, each with an on/off switch.
 */
public class EmployeeRightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for group header rows and for switchable right rows.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_RIGHT = 1;

    /** Group headers (CardAuthInfoBean.AuthsBean) and rights (AuthListBean) in display order. */
    private final List<Object> rows = new ArrayList<>();
    private String userId;
    private OnClickListenerItem onClickListener;

    /**
     * Shows the groups of {@code auths}; {@code userId} is the card whose rights they are, and
     * without one the switches do nothing, since there is no card to save them to.
     */
    public void setData(List<CardAuthInfoBean.AuthsBean> auths, String userId) {
        // The previous rows are dropped before the new ones are added. Example: group A with
        // rights a1, a2 and group B with a null list give rows A, a1, a2, B, four items with
        // headers at positions 0 and 3. A null auths leaves the list empty.
        this.userId = userId;
        rows.clear();
        if (auths != null) {
            for (CardAuthInfoBean.AuthsBean group : auths) {
                rows.add(group);
                if (group.getAuthList() != null) {
                    rows.addAll(group.getAuthList());
                }
            }
        }
        // Rebinds every row, which is also how a switch picks up a changed open value.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** Called with the right whose switch was tapped; the screen saves the flipped state. */
    public interface OnClickListenerItem {
        void setResurt(CardAuthInfoBean.AuthsBean.AuthListBean bean);
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a group is taken as a right, so rows must hold only these two types;
        // onBindViewHolder casts on that basis.
        return rows.get(position) instanceof CardAuthInfoBean.AuthsBean ? TYPE_GROUP : TYPE_RIGHT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new GroupHolder(inflater.inflate(R.layout.item_employee_right_group, parent, false));
        }
        return new RightHolder(inflater.inflate(R.layout.item_employee_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // The holder class follows the view type from getItemViewType, so the casts below match
        // the row.
        if (holder instanceof GroupHolder) {
            ((GroupHolder) holder).name.setText(((CardAuthInfoBean.AuthsBean) row).getAuthName());
            return;
        }
        CardAuthInfoBean.AuthsBean.AuthListBean right = (CardAuthInfoBean.AuthsBean.AuthListBean) row;
        RightHolder rightHolder = (RightHolder) holder;
        rightHolder.name.setText(right.getAuthName());
        // An open value of 1 picks one switch image and any other value the second.
        rightHolder.open.setImageResource(right.getOpen() == 1 ? R.mipmap.icon_swich_no : R.mipmap.icon_swich_off);
        // A new listener is set on every bind, so a recycled holder reports the right it now
        // shows; userId and the listener are read when the tap happens, not when bound.
        rightHolder.open.setOnClickListener(v -> {
            if (onClickListener != null && !TextUtils.isEmpty(userId)) {
                onClickListener.setResurt(right);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView name;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_right_group);
        }
    }

    static class RightHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView open;

        RightHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_right_name);
            open = itemView.findViewById(R.id.iv_right_switch);
        }
    }
}
