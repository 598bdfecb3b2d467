/*
 * Binds each TaskBean as a history row. The row shows the title, the score with a sign, and
 * createTime formatted by TimeUtil.timeStamp2Date. Rows have no click handling, even though a
 * listener slot exists.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.TimeUtil
import com.renlevel.huayuancrm.ui.shopData.bean.StaffBean
import com.renlevel.huayuancrm.ui.shopData.bean.TaskBean

import java.math.BigDecimal
import java.util.ArrayList

class IntegalDetailAdapter : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_integal_detail, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: TaskBean?) {
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_money = helper.getView<TextView>(R.id.tv_num)
        val tv_time = helper.getView<TextView>(R.id.tv_content)
        tv_title?.text = item?.title
        // Only scores above zero get an explicit plus sign. For example, 5 shows as "+5", while 0
        // shows as "0" and -3 as "-3". A null score prints "null".
        if (item?.score != null && item?.score!! > BigDecimal(0)) {
            tv_money?.text = "+${item?.score}"
        } else {
            tv_money?.text = "${item?.score}"
        }
        // An empty pattern is passed to TimeUtil. A null createTime skips formatting and leaves
        // the text null, which shows as empty.
        tv_time?.text = item?.createTime?.let { TimeUtil.timeStamp2Date(it, "") }
    }

    interface SelctClickListener {
        fun onItemClick(item: StaffBean.DataBean?)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
