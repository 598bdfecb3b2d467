/*
 * Shows feedback types as single-choice chips. The row whose layout position equals selectPosition
 * gets the selected background and white text. Every other row gets the unselected background and
 * grey text. A tap reports the item and its position to the listener. The adapter never changes
 * selectPosition, so the listener side must set it and refresh the list.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.ChatReportBean

import java.util.ArrayList

class FeedBackTypeAdapter : BaseQuickAdapter<ChatReportBean, BaseViewHolder>(R.layout.item_feed_type, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    /**
     * Nullable. A null value equals no position, so no chip is highlighted. The default of 0
     * highlights the first chip.
     */
    var selectPosition: Int? = 0
    override fun convert(helper: BaseViewHolder, item: ChatReportBean?) {
        val tv_type = helper.getView<TextView>(R.id.tv_type)
        val position = helper.layoutPosition
        if (selectPosition == position) {
            tv_type?.setBackgroundResource(R.mipmap.ic_bg_selected)
            tv_type?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            tv_type?.setBackgroundResource(R.mipmap.ic_bg_unselect)
            tv_type?.setTextColor(Color.parseColor("#8C8C8E"))
        }
        tv_type?.text = item?.detail
        tv_type?.setOnClickListener {
            if (mSectetLister != null) {
                // The position is read at tap time, not bind time.
                mSectetLister?.onItemClick(item, helper.layoutPosition)
            }
        }


    }

    interface SelctClickListener {
        fun onItemClick(item: ChatReportBean?, position: Int?)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
