/*
 * Shows a list of ShakyUserBean.DataBean names, one per item_supply_com row, and passes the tapped
 * item to one listener set through onItemClickListener(...).
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.ShakyUserBean

class ShakyUserAdapter : BaseQuickAdapter<ShakyUserBean.DataBean, BaseViewHolder>(R.layout.item_supply_com, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: ShakyUserBean.DataBean?) {
        val tv_name = helper.getView<TextView>(R.id.tv_name)

        tv_name?.text = item?.name
        // Only the name text is tappable here; a tap with no listener set does nothing.
        tv_name.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener?.onItemClick(item)
            }
        }
    }

    /**
     * Setting this again replaces the earlier listener; there is one per adapter.
     */
    var onItemClickListener: OnItemClickListener? = null
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: ShakyUserBean.DataBean?)
    }
}
