/*
 * Binds each TicketQrBean.AuthInfo into four text views of item_lotterly_code. Each view gets a
 * fixed label, prefix or suffix plus one field: name, phone, orderMoney and num. Rows have no
 * click handling.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.TicketQrBean
import com.renlevel.huayuancrm.ui.shopData.bean.StaffBean

import java.util.ArrayList

class EmpowerListAdapter : BaseQuickAdapter<TicketQrBean.AuthInfo, BaseViewHolder>(R.layout.item_lotterly_code, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: TicketQrBean.AuthInfo?) {
        // tv_lottery_ticket_code holds the tv_name view and tv_open_time holds the tv_num view.
        // The ids decide where each field appears.
        val tv_lottery_ticket_code = helper.getView<TextView>(R.id.tv_name)
        val tv_phone = helper.getView<TextView>(R.id.tv_phone)
        val tv_money = helper.getView<TextView>(R.id.tv_money)
        val tv_open_time = helper.getView<TextView>(R.id.tv_num)
        // String templates print "null" for a missing field or a null item instead of leaving the
        // label blank.
        tv_lottery_ticket_code?.text= "授权人姓名:${item?.name}"
        tv_phone?.text= "手机号：${item?.phone}"
        tv_money?.text= "￥${item?.orderMoney}"
        tv_open_time?.text="${item?.num}次"
    }

    interface SelctClickListener {
        fun onItemClick(item: StaffBean.DataBean?)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
