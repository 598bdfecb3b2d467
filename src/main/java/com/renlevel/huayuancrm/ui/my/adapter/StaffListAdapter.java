/*
 * Binds accepted staff cards for BaseQuickAdapter in a slide layout. Its content part opens the
 * card and its hidden part holds a remove button. Two flags set by the screen, hasRight and
 * hasDel, decide whether rights and remove are shown, and the shop creator's row never shows
 * either. Removal is reported to the listener with TYPE_REMOVE, while rights open
 * EmployeeRightsActivity directly.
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
import com.renlevel.huayuancrm.ui.shopData.EmployeeRightsActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean;

import java.util.ArrayList;

/**
 * Accepted staff; rows slide open a remove button and offer rights settings to the owner.
 */
public class StaffListAdapter extends BaseQuickAdapter<CardListBean.CardPageBean.ListBean, BaseViewHolder> {

    /** Type passed to onItemAggree by the remove button. */
    public static final int TYPE_REMOVE = 0;

    /**
     * Both flags start false, so neither rights nor remove shows until the screen sets them.
     */
    private boolean hasRight;
    private boolean hasDel;
    /**
     * Receives row taps and removal requests; onItemAggree here is only ever called with
     * TYPE_REMOVE.
     */
    private SelctClickListener listener;

    /**
     * Uses the sliding row layout and starts with an empty list.
     */
    public StaffListAdapter() {
        super(R.layout.item_staff_list_slide, new ArrayList<>());
    }

    /** Whether the user owns the shop and so may set each staff member's rights. */
    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
        notifyDataSetChanged();
    }

    /** Whether the user may remove staff cards; without it the rows do not slide. */
    public void setHasDel(boolean hasDel) {
        this.hasDel = hasDel;
        notifyDataSetChanged();
    }

    public void setItemClickListener(SelctClickListener listener) {
        this.listener = listener;
    }

    public interface SelctClickListener {
        void onItemClick(CardListBean.CardPageBean.ListBean item);

        void onItemAggree(CardListBean.CardPageBean.ListBean item, int type);
    }

    /**
     * Rebinds every view and listener for the row, since the holder may come from another staff
     * member.
     */
    @Override
    protected void convert(BaseViewHolder helper, CardListBean.CardPageBean.ListBean item) {
        ImageView avatar = helper.getView(R.id.iv_staff_avatar);
        TextView name = helper.getView(R.id.tv_staff_name);
        TextView creator = helper.getView(R.id.tv_staff_creator);
        TextView position = helper.getView(R.id.tv_staff_position);
        TextView phone = helper.getView(R.id.tv_staff_phone);
        TextView rights = helper.getView(R.id.tv_staff_rights);
        TextView remove = helper.getView(R.id.tv_staff_remove);

        // A recycled row may still be slid open from its previous item.
        helper.itemView.scrollTo(0, 0);
        // The default avatar also covers a recycled view that still shows a previous member's
        // image.
        if (!TextUtils.isEmpty(item.getLogo())) {
            ImageUtil.setImageUrlNoCrop(avatar, item.getLogo());
        } else {
            avatar.setImageResource(R.mipmap.icon_staff);
        }
        name.setText(item.getName());
        position.setText(item.getPosition());
        phone.setText(item.getPhone());
        // Marks the creator with a label; the same value hides rights and remove below.
        boolean isCreator = item.isCompanyCreater();
        creator.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        // The shop's creator can be neither removed nor restricted.
        rights.setVisibility(hasRight && !isCreator ? View.VISIBLE : View.GONE);
        remove.setVisibility(hasDel && !isCreator ? View.VISIBLE : View.GONE);

        // Row taps go to onItemClick only while a listener is set.
        helper.getView(R.id.layout_staff_content).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        // A null name is passed as an empty string, and the card id is turned into text with
        // String.valueOf before the rights screen opens.
        rights.setOnClickListener(v -> EmployeeRightsActivity.Companion.open(v.getContext(),
                item.getName() == null ? "" : item.getName(), String.valueOf(item.getCardId())));
        remove.setOnClickListener(v -> {
            // The row is slid shut before the listener runs, so it is closed whatever the listener
            // then decides.
            helper.itemView.scrollTo(0, 0);
            if (listener != null) {
                listener.onItemAggree(item, TYPE_REMOVE);
            }
        });
    }
}
