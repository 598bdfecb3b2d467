/*
 * Binds payment records to list rows. Each row shows the amount as a negative figure converted
 * from hundredths, the record's address, the creation time joined to the item name, and an icon
 * picked by keywords in the item name. The base adapter calls convert once for each visible row,
 * passing the bean at that position. setItemClickListener stores a listener in mSectetLister.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.TimeUtil
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean
import java.math.BigDecimal

class PayRecordAdapter : BaseQuickAdapter<PayBillBean, BaseViewHolder>(R.layout.item_pay_recode, mutableListOf()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: PayBillBean?) {

        val iv_type = helper.getView<ImageView>(R.id.iv_type)
        val tv_company_name = helper.getView<TextView>(R.id.fromCompanyName)
        val tv_box_date = helper.getView<TextView>(R.id.orderNo)
        val tv_money = helper.getView<TextView>(R.id.tv_money)
        tv_money?.let {
            // The amount is divided by 100, kept to two decimals with half-down rounding, and
            // prefixed with a minus. For example, amount "2500" shows "-25.00" and "1" shows
            // "-0.01".
            tv_money.text = "-" + BigDecimal(item?.amount!!).divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN).toString()
        }
        tv_company_name?.let {
            tv_company_name.text = item?.address
        }
        tv_box_date?.let {
            // createTime is read as a numeric timestamp, formatted as "yyyy-MM-dd HH:mm", then
            // joined to the item name by two spaces.
            tv_box_date.text = "${item?.createTime?.let { TimeUtil.timeStamp2Date(it.toLong(), "yyyy-MM-dd HH:mm") }}" + "  " + "${item?.itemName}"
        }

        // Keywords are checked in this order and the first match wins, so a name containing both
        // "电费" and "水费" gets ic_type_fee_0. A null item, a null name or no match falls back to
        // ic_type_fee_2.
        if (item != null && item.itemName != null && item.itemName!!.contains("电费")) {
            iv_type.setImageResource(R.mipmap.ic_type_fee_0)
        } else if (item != null && item.itemName != null && item.itemName!!.contains("水费")) {
            iv_type.setImageResource(R.mipmap.ic_type_fee_1)
        } else if (item != null && item.itemName != null && item.itemName!!.contains("罚款")) {
            iv_type.setImageResource(R.mipmap.ic_type_fee_3)
        } else if (item != null && item.itemName != null && item.itemName!!.contains("文化节")) {
            iv_type.setImageResource(R.mipmap.ic_type_fee_4)
        } else {
            iv_type.setImageResource(R.mipmap.ic_type_fee_2)
        }
    }

    /**
     * 设置列表点击监听
     */
    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }

    /**
     * 列表点击监听
     */
    interface SelctClickListener {
        fun onItemClick(item: PayBillBean?)
    }

}
