/*
 * Binds picked media to cells of the video preview layout. It follows the same flow as the image
 * preview: thumbnail from the file path, check badge and overlay driven by isSelect, and a
 * duration label for non-image items. The base adapter runs convert for each visible cell. Only
 * taps on the check badge reach the caller, through the listener set with setOnItemClickListener,
 * together with the cell's layout position at tap time.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selbevio.mediapikcer.data.MediaData
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.view.RatioImageView

class PrevVideoAdapter : BaseQuickAdapter<MediaData, BaseViewHolder>(R.layout.item_preview_video, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: MediaData?) {

        val ivImg = helper.getView<RatioImageView>(R.id.iv_photo)
        val isSelect = helper.getView<RatioImageView>(R.id.checkview)
        val tvCheck = helper.getView<TextView>(R.id.tv_check)
        val duration = helper.getView<TextView>(R.id.item_duration)
        val cameral = helper.getView<ImageView>(R.id.iv_camera)
        tvCheck?.visibility = View.VISIBLE
        // Each selection state sets both visibility and background explicitly, so a recycled cell
        // never shows the previous item's check state.
        if (item?.isSelect == true) {
            isSelect?.visibility = View.VISIBLE
            tvCheck?.setBackgroundResource(R.mipmap.ic_select_material)
        } else {
            isSelect?.visibility = View.GONE
            tvCheck?.setBackgroundResource(R.drawable.shape_white_oval_1)
        }

        item?.filePath?.let { ImageUtil.setImageFile(ivImg, it) }
        // Images hide the label and clear its text. Any other item, or a null item, shows
        // formatDuration's result.
        if (item != null && item.isImage()) {
            duration?.text = ""
            duration?.visibility = View.GONE
        } else {
            duration?.text = item?.formatDuration()
            duration?.visibility = View.VISIBLE
        }

        tvCheck?.setOnClickListener {


            // The tap is dropped when no listener is set or the bound item is null.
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
