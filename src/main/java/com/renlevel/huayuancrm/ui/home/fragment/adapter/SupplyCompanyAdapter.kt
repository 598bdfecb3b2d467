/*
 * Lists ticket order companies by companyName in item_supply_com rows and hands the tapped company
 * to one listener set through onItemClickListener(...).
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderCompanyListBean

class SupplyCompanyAdapter : BaseQuickAdapter<TicketOrderCompanyListBean.CompaniesBean, BaseViewHolder>(R.layout.item_supply_com, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: TicketOrderCompanyListBean.CompaniesBean?) {
        val con_sku = helper.getView<ConstraintLayout>(R.id.con_sku)
        val tv_name = helper.getView<TextView>(R.id.tv_name)

        tv_name?.text = item?.companyName
        // The tap target is the whole row container con_sku, unlike ShakyUserAdapter, which
        // listens on the name text alone.
        con_sku.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener?.onItemClick(item)
            }
        }
    }

    /**
     * Null until set, and a tap then does nothing; setting it again replaces the earlier listener.
     */
    var onItemClickListener: OnItemClickListener? = null
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: TicketOrderCompanyListBean.CompaniesBean?)
    }
}
