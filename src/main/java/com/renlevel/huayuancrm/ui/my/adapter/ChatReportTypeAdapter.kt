/*
 * Lists ChatReportBean entries, each with its detail text and a marker icon. The icon is chosen by
 * the bean's isSelect, so selection state lives in the data, not in the adapter. A tap on the icon
 * passes the item to the listener, which must change isSelect and refresh the list for the icon to
 * switch.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.ChatReportBean

import java.util.ArrayList

class ChatReportTypeAdapter : BaseQuickAdapter<ChatReportBean, BaseViewHolder>(R.layout.item_report_type, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: ChatReportBean?) {
        val tv_title = helper.getView<TextView>(R.id.tv_type)
        val iv_select = helper.getView<ImageView>(R.id.iv_select)
        tv_title?.text=item?.detail
        // A null item is drawn as unselected.
        if (item!=null&&item.isSelect){
            iv_select?.setImageResource(R.mipmap.ic_report_selected)
        }else{
            iv_select?.setImageResource(R.mipmap.ic_report)

        }
        iv_select?.setOnClickListener {
            if (mSectetLister!=null){
                mSectetLister?.onItemClick(item)
            }
        }
    }

    interface SelctClickListener {
        fun onItemClick(item: ChatReportBean?)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
