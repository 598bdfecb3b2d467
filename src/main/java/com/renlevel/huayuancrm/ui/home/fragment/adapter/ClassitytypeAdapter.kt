/*
 * Lists top-level type entries with the same row layout as the child type list, showing each
 * entry's name and passing row taps, with the bound entry, to a listener set by the caller.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean.TypesBean

class ClassitytypeAdapter : BaseQuickAdapter<TypesBean, BaseViewHolder>(R.layout.item_classitypc_type,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: TypesBean?) {

        val con_sku = helper.getView<ConstraintLayout>(R.id.con_sku)

        val tv_title = helper.getView<TextView>(R.id.tv_title)
        tv_title?.text = item?.name
        con_sku.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener?.onItemClick(item)
            }
        }
    }

    /**
     * Can be assigned directly or through onItemClickListener(); it stays null until one is given,
     * and the click handler checks it before calling.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * item点击
     */
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: TypesBean?)

    }
}
