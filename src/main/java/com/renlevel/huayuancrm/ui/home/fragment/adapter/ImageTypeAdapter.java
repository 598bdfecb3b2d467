/*
 * Shows a list of AuthsBean entries as icon-and-label cells and turns a tap into navigation. Each
 * tap goes first to open(), which compares the label with a fixed set of names and starts the
 * matching screen. Only when open() returns false does the tap reach OnClickListenerItem, if one
 * is set. The entries live in a private list that setData replaces whole.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.fragment.event.AuthsBean;
import com.renlevel.huayuancrm.ui.my.CompanyPipeActivity;
import com.renlevel.huayuancrm.ui.my.DynamicReleaseActivity;
import com.renlevel.huayuancrm.ui.shopData.EnterpriseInformationActivity;
import com.renlevel.huayuancrm.ui.shopData.StaffActivity;
import com.renlevel.huayuancrm.ui.shopData.StoreQRCodeActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkAddShopActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkLiveMyActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkSearchShopActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkShopClassActivity;
import com.renlevel.huayuancrm.ui.shopData.WorkVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon-and-label grid of the workbench tools the user holds rights for; a tap opens the tool.
 */
public class ImageTypeAdapter extends RecyclerView.Adapter<ImageTypeAdapter.ViewHolder> {

    /**
     * Filled by copying, so later changes to the caller's list do not show here until setData runs
     * again.
     */
    private final List<AuthsBean> list = new ArrayList<>();
    private OnClickListenerItem onClickListenerItem;

    /** Replaces the entries shown. */
    public void setData(List<AuthsBean> data) {
        list.clear();
        // A null argument leaves the grid empty instead of failing.
        if (data != null) {
            list.addAll(data);
        }
        // Full refresh: every visible cell is rebound.
        notifyDataSetChanged();
    }

    /**
     * Entries this adapter cannot open by itself (inviting a colleague, "添加员工", and any name it
     * does not know) go to this listener.
     */
    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    public interface OnClickListenerItem {
        void onClickListener(AuthsBean bean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AuthsBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.icon.setImageResource(bean.getIcon());
        // Set on every bind and capturing that bind's bean, so a recycled cell opens the entry it
        // now shows.
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap on a name that open() does not match does nothing.
            if (!open(v.getContext(), bean.getName()) && onClickListenerItem != null) {
                onClickListenerItem.onClickListener(bean);
            }
        });
    }

    /** Opens the screen behind a tool name; false when the name has no screen of its own. */
    private static boolean open(Context context, String name) {
        // A null name has no screen, so the tap goes to the fallback listener.
        if (name == null) {
            return false;
        }
        // Matching is exact string equality on the label; a label that differs in any character
        // falls to default.
        switch (name) {
            case "商品列表":
                WorkSearchShopActivity.Companion.open(context);
                return true;
            case "商品发布":
                WorkAddShopActivity.Companion.open(context, "");
                return true;
            case "分类管理":
                WorkShopClassActivity.Companion.open(context);
                return true;
            case "员工管理":
                StaffActivity.Companion.open(context);
                return true;
            case "企业信息":
                EnterpriseInformationActivity.Companion.open(context);
                return true;
            case "我的直播":
                WorkLiveMyActivity.Companion.open(context);
                return true;
            case "视频管理":
                WorkVideoActivity.Companion.open(context);
                return true;
            case "动态管理":
                DynamicReleaseActivity.Companion.open(context);
                return true;
            case "门店二维码":
                StoreQRCodeActivity.Companion.open(context);
                return true;
            case "官网管理":
                CompanyPipeActivity.Companion.open(context);
                return true;
            default:
                // The caller reads false as "not handled here" and passes the entry on.
                return false;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the two views once per cell, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_type_icon);
            name = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
