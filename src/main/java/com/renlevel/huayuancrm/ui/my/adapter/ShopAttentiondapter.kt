/*
 * Binds followed shops to rows showing the shop name and logo. Tapping the cancel text passes the
 * row's bean, which may be null, to the listener registered through onItemClickListener(...).
 * Tapping the row's container opens ShopDetailsActivity for the shop's companyId. Both click
 * handlers are reattached on every bind, so each captures the bean the row currently shows.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity

class ShopAttentiondapter : BaseQuickAdapter<LivePageBean, BaseViewHolder>(R.layout.item_shop_attention, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: LivePageBean?) {
        val iv_shop = helper.getView<RoundedImageView>(R.id.iv_shop)

        val tv_shop_name = helper.getView<TextView>(R.id.tv_shop_name)
        val tv_cancel = helper.getView<TextView>(R.id.tv_cancel)
        val con_shop_attention = helper.getView<ConstraintLayout>(R.id.con_shop_attention)
        tv_cancel.setOnClickListener {
            // With no listener registered, cancel taps are ignored.
            if (this.onItemClickListener != null) {
                onItemClickListener!!.onItemClick(item)
            }

        }
        con_shop_attention.setOnClickListener {
            // A null companyId makes the row tap do nothing.
            item?.companyId?.let {
                ShopDetailsActivity.open(mContext, it)
            }

        }
        tv_shop_name?.let {
            tv_shop_name.text = item?.companyName
        }


        // A null logo clears the image on recycled views.
        val logo = item?.companyLogo
        if (logo != null) ImageUtil.setImageUrlNoCrop(iv_shop, logo) else iv_shop.setImageDrawable(null)


    }

    /**
     * Being public, this can also be assigned directly instead of through
     * onItemClickListener(...).
     */
    var onItemClickListener: OnItemClickListener? = null //声明接口

    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: LivePageBean?)
    }
}
