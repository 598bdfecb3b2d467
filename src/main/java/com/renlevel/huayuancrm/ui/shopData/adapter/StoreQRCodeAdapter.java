/*
 * Lists the staff cards on the store QR code and lets a user with the company-card right switch
 * each card on or off the code. The screen calls clear and setData and then notifies itself. A
 * switch tap sends the opposite flag to the server. On success the adapter either hands control
 * back through OnClickListenerItem so the screen reloads, or, with no listener, flips the flag in
 * place and redraws.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.base.CommonAppConfig;
import com.renlevel.huayuancrm.common.base.Constants;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.shopData.bean.StoreQrCodeListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Staff cards of the store QR code, with a switch that puts a card on or off the code.
 */
public class StoreQRCodeAdapter extends RecyclerView.Adapter<StoreQRCodeAdapter.ViewHolder> {

    /**
     * Rows in display order. Being final, it is only changed in place, so positions stay tied to
     * this one list.
     */
    private final List<StoreQrCodeListBean.UsersBean.ListBean> list = new ArrayList<>();
    private OnClickListenerItem onClickListenerItem;

    /** Empties the rows without notifying; the caller notifies after setData. */
    public void clear() {
        list.clear();
    }

    /** Appends a page of cards without notifying. */
    public void setData(List<StoreQrCodeListBean.UsersBean.ListBean> data) {
        if (data != null) {
            list.addAll(data);
        }
    }

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    /** Called after the server took a switch change, so the screen reloads the list. */
    public interface OnClickListenerItem {
        void onClickListener();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_qrcode_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreQrCodeListBean.UsersBean.ListBean user = list.get(position);
        // A card without a logo falls back to the bundled staff icon, so a recycled row never
        // keeps another person's picture.
        if (!TextUtils.isEmpty(user.getLogo())) {
            ImageUtil.setImageUrlNoCrop(holder.avatar, user.getLogo());
        } else {
            holder.avatar.setImageResource(R.mipmap.icon_staff);
        }
        holder.name.setText(user.getName());
        holder.position.setText(user.getPosition());
        holder.phone.setText(user.getPhone());
        // Only showFlag 1 counts as shown. Any other value draws the off switch, and a tap then
        // sends 1.
        boolean shown = user.getShowFlag() == 1;
        holder.show.setImageResource(shown ? R.mipmap.icon_swich_no : R.mipmap.icon_swich_off);
        // The right is checked on every bind rather than cached. Without it the switch is removed
        // from the layout entirely.
        boolean mayEdit = CommonAppConfig.getRight(null, Constants.APP_COMPANY_CARD);
        holder.show.setVisibility(mayEdit ? View.VISIBLE : View.GONE);
        // The flag to send is fixed from the value seen at bind time: a card shown when bound
        // sends 0, a hidden one sends 1.
        holder.show.setOnClickListener(v -> update(user, shown ? 0 : 1));
    }

    /** Asks the server to show ({@code showFlag} 1) or hide (0) the card on the store code. */
    @SuppressLint("CheckResult")
    private void update(StoreQrCodeListBean.UsersBean.ListBean user, int showFlag) {
        // The request body holds just the two keys cardId and showFlag, encoded through
        // Util.encodeGson.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cardId", user.getCardId());
        map.put("showFlag", showFlag);
        // The returned subscription is dropped, hence the CheckResult suppression. Results are
        // observed on the main thread, so the callback may touch the adapter and show toasts.
        new Api().getInstanceGson().companyCardUpdate(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 200 counts as success. Other codes show the server's message and
                    // leave the row unchanged.
                    if (response.getCode() == 200) {
                        // With a listener the local flag is left alone, because the screen's
                        // reload replaces the rows anyway.
                        if (onClickListenerItem != null) {
                            onClickListenerItem.onClickListener();
                        } else {
                            user.setShowFlag(showFlag);
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(response.getMessage());
                    }
                }, throwable -> ToastUtil.show("设置失败"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five row views once per inflated row, so later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView position;
        final TextView phone;
        final ImageView show;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_qr_user_avatar);
            name = itemView.findViewById(R.id.tv_qr_user_name);
            position = itemView.findViewById(R.id.tv_qr_user_position);
            phone = itemView.findViewById(R.id.tv_qr_user_phone);
            show = itemView.findViewById(R.id.iv_qr_user_switch);
        }
    }
}
