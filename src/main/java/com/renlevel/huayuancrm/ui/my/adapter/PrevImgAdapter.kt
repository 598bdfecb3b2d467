/*
 * Binds picked media to cells of the image preview layout. The thumbnail is loaded from the file
 * path, a check badge and an overlay follow the item's isSelect flag, and a duration label appears
 * for anything that is not an image. Taps on the check badge are the only event sent back. They
 * go, with the row's position, to the listener set through setOnItemClickListener, which is
 * separate from the base adapter's own row-click listener.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.view.View
import android.widget.TextView
import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selbevio.mediapikcer.data.MediaData
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.view.RatioImageView

class PrevImgAdapter : BaseQuickAdapter<MediaData, BaseViewHolder>(R.layout.item_preview_img, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: MediaData?) {

        val ivImg = helper.getView<RatioImageView>(R.id.iv_photo)
        val isSelect = helper.getView<RatioImageView>(R.id.checkview)
        val tvCheck = helper.getView<TextView>(R.id.tv_check)
        val duration = helper.getView<TextView>(R.id.item_duration)
        tvCheck?.visibility = View.VISIBLE
        // Both branches set the overlay's visibility and the badge's background, because a
        // recycled cell would otherwise keep what the previous item left.
        if (item?.isSelect == true) {
            isSelect?.visibility = View.VISIBLE
            tvCheck?.setBackgroundResource(R.mipmap.ic_select_material)
        } else {
            isSelect?.visibility = View.GONE
            tvCheck?.setBackgroundResource(R.drawable.shape_white_oval_1)
        }

        item?.filePath?.let { ImageUtil.setImageFile(ivImg, it) }
        if (item != null && item.isImage()) {
            duration?.text = ""
            duration?.visibility = View.GONE
        } else {
            // A null item also takes this branch, so the label stays visible.
            duration?.text = item?.formatDuration()
            duration?.visibility = View.VISIBLE
        }
        tvCheck?.setOnClickListener {


            // The position is read when tapped, not when bound, so it reflects rows inserted or
            // removed above since binding.
            if (onItemClickListener != null && item != null) {
                onItemClickListener?.onItemClick(item, helper.layoutPosition)
            }

        }
    }

    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 点击事件
     */
    interface OnItemClickListener {
        fun onItemClick(item: MediaData, position: Int)
    }
}
