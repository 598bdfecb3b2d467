/*
 * Lists child type entries in a RecyclerView row layout, showing each entry's name and passing
 * taps on the row container to a caller-set listener along with that entry.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean.TypesBean

class ClassityChildTypeAdapter : BaseQuickAdapter<TypesBean.TypesListBean, BaseViewHolder>(R.layout.item_classitypc_type,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: TypesBean.TypesListBean?) {

        val con_sku = helper.getView<ConstraintLayout>(R.id.con_sku)

        val tv_title = helper.getView<TextView>(R.id.tv_title)
        tv_title?.text = item?.name
        // A new click listener replaces the old one on each bind, so a recycled row always reports
        // the item it now shows; with no listener set, taps do nothing.
        con_sku.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener?.onItemClick(item)
            }
        }
    }

    var onItemClickListener: OnItemClickListener? = null

    /**
     * item点击
     */
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: TypesBean.TypesListBean?)

    }
}
