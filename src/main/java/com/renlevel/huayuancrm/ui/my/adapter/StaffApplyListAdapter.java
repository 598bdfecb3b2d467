/*
 * Binds pending staff applications for BaseQuickAdapter, showing each applicant's avatar, name and
 * phone. One flag set by the screen decides whether a row offers agree and refuse buttons or only
 * a waiting label. Every tap goes to a single listener, with TYPE_AGREE or TYPE_REFUSE telling the
 * two buttons apart.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.screen.common.utiles.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.util.ArrayList;

/**
 * Staff applications waiting for review, with agree and refuse buttons for reviewers.
 */
public class StaffApplyListAdapter extends BaseQuickAdapter<CardListBean.CardPageBean.ListBean, BaseViewHolder> {

    /** Type passed to onItemAggree by the agree button. */
    public static final int TYPE_AGREE = 1;
    /** Type passed to onItemAggree by the refuse button. */
    public static final int TYPE_REFUSE = 2;

    /**
     * False until setHasAggree is called, so rows start with the waiting label.
     */
    private boolean hasAggree;
    private SelctClickListener listener;

    /**
     * Starts with an empty list; rows appear once data is handed to the base adapter.
     */
    public StaffApplyListAdapter() {
        super(R.layout.item_staff_apply, new ArrayList<>());
    }

    /** Whether the user may review applications (card audit right); without it rows only say they wait. */
    public void setHasAggree(boolean hasAggree) {
        this.hasAggree = hasAggree;
        notifyDataSetChanged();
    }

    public void setItemClickListener(SelctClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick fires for a tap anywhere on the row; onItemAggree fires for either review
     * button, with its TYPE_ constant.
     */
    public interface SelctClickListener {
        void onItemClick(CardListBean.CardPageBean.ListBean item);

        void onItemAggree(CardListBean.CardPageBean.ListBean item, int type);
    }

    /**
     * Runs for every bound row, so the listeners are set again each time and always hold the row's
     * current item.
     */
    @Override
    protected void convert(BaseViewHolder helper, CardListBean.CardPageBean.ListBean item) {
        ImageView avatar = helper.getView(R.id.iv_apply_avatar);
        TextView name = helper.getView(R.id.tv_apply_name);
        TextView phone = helper.getView(R.id.tv_apply_phone);
        TextView agree = helper.getView(R.id.tv_apply_agree);
        TextView refuse = helper.getView(R.id.tv_apply_refuse);
        TextView waiting = helper.getView(R.id.tv_apply_waiting);

        // The default avatar in the else branch also replaces an image left in a recycled view by
        // an earlier applicant.
        if (!TextUtils.isEmpty(item.getLogo())) {
            ImageUtil.setImageUrlNoCrop(avatar, item.getLogo());
        } else {
            avatar.setImageResource(R.mipmap.icon_staff);
        }
        name.setText(item.getName());
        phone.setText(item.getPhone());
        // Agree and refuse share one visibility and waiting always takes the opposite, so a row
        // shows exactly one of the two states.
        agree.setVisibility(hasAggree ? View.VISIBLE : View.GONE);
        refuse.setVisibility(hasAggree ? View.VISIBLE : View.GONE);
        waiting.setVisibility(hasAggree ? View.GONE : View.VISIBLE);

        // Taps are dropped quietly while no listener is set.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        agree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAggree(item, TYPE_AGREE);
            }
        });
        refuse.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAggree(item, TYPE_REFUSE);
            }
        });
    }
}
