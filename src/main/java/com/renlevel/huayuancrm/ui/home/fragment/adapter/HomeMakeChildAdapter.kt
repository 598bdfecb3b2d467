/*
 * Binds one child icon per row, with memo as the title and source as the image, for the horizontal
 * list inside each HomeMakeAdapter group; HomeMakeAdapter picks up taps on these rows through the
 * base class click listener.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.TextView

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews

class HomeMakeChildAdapter : BaseQuickAdapter<IconListBean.ChildrenBean, BaseViewHolder>(R.layout.item_make_chlid,
    mutableListOf()
) {
    /**
     * Both views are set on every bind, and the title is set from memo even when it is null, so a
     * recycled row shows only the current child's data.
     */
    override fun convert(helper: BaseViewHolder, item: IconListBean.ChildrenBean?) {
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val avatar = helper.getView<RoundedImageView>(R.id.avatar)
        tv_title?.text = item?.memo
        // If source is null, the image is cleared so the recycled view does not keep whatever
        // image it showed before.
        val source = item?.source
        if (source != null) ImageUtil.setImageUrl(avatar, source) else avatar.setImageDrawable(null)
    }

    var onItemClickListener: OnItemClickListener? = null

    /**
     * item点击
     */
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: RespHomeNews.DataBean?)

    }
}
