/*
 * Lists TaskBean tasks with an icon, title, detail, a score label and an action button. The
 * button's look depends on status: status 1 shows the task's own buttonText on one background. Any
 * other status, or a null item, shows a fixed label on another background in grey. Every button
 * tap goes to the listener with the item, whatever the status, so the listener decides what a
 * finished task's tap does.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.shopData.bean.TaskBean

import java.util.ArrayList

class IntegalTaskAdapter : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_integal, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: TaskBean?) {
        val iv_icon = helper.getView<ImageView>(R.id.iv_icon)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_money = helper.getView<TextView>(R.id.tv_num)
        val tv_detail = helper.getView<TextView>(R.id.tv_content)
        val tv_button = helper.getView<TextView>(R.id.bt)
        tv_detail.text = item?.detail
        tv_title.text = item?.title
        // The plus sign is added no matter the value. For example, score 10 gives "+10", and a
        // null score gives "+null".
        tv_money.text = "+${item?.score}"
        // Icon loading is skipped when iconUrl is null.
        if (item?.iconUrl != null) {
            ImageUtil.setImageUrlNoCrop(iv_icon!!, item?.iconUrl!!)
        }

        if (item != null && 1 == item.status) {
            // mContext is filled in by BaseQuickAdapter when view holders are created, so it is
            // set by the time convert runs.
            tv_button.background = ContextCompat.getDrawable(mContext!!, R.mipmap.ic_integral_bg)
            tv_button.text = item?.buttonText
            tv_button.setTextColor(Color.parseColor("#186B73"))
        } else {
            tv_button.background = ContextCompat.getDrawable(mContext!!, R.mipmap.ic_finish_0)
            tv_button.text = "已完成"
            tv_button.setTextColor(Color.parseColor("#A3A3A3"))
        }
        // The handler is attached for both states, so taps on completed tasks also reach the
        // listener.
        tv_button.setOnClickListener {
            if (mSectetLister != null) {
                mSectetLister?.onItemClick(item)
            }
        }


    }

    interface SelctClickListener {
        fun onItemClick(item: TaskBean?)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
