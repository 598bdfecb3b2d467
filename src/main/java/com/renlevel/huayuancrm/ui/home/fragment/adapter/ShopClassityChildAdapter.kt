/*
 * Lays out the child categories of one parent row and fills a name only when both its own row and
 * its parent row match the selection given by setSelect. setPosition tells the adapter which
 * parent row it sits in, and setSelect gives the selected child and parent; both must be set
 * before setNewData binds the rows for the styles to be right. Taps report the item and its row
 * position to one listener.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean

class ShopClassityChildAdapter : BaseQuickAdapter<SupplierGoodsTypeListBean.TypesBean.TypesListBean, BaseViewHolder>(R.layout.item_shop_classity_child, mutableListOf()) {
    var selectPosition: Int = -1
    var parentPosition: Int = -1
    var selectParentPosition : Int = -1
    override fun convert(helper: BaseViewHolder, item: SupplierGoodsTypeListBean.TypesBean.TypesListBean?) {
        val tv_name = helper.getView<TextView>(R.id.tv_name)

        tv_name?.text = item?.name
        // Both checks are needed because every parent row's grid uses the same child indexes: with
        // selectPosition 1 and selectParentPosition 2, child 1 under parent 0 stays unfilled.
        if (helper.layoutPosition == selectPosition && parentPosition == selectParentPosition){
            tv_name.setBackgroundResource(R.drawable.shape_b60200_r15)
            tv_name.setTextColor(Color.parseColor("#ffffff"))
        } else {
            tv_name.setBackgroundResource(R.drawable.shape_b60200_r15_false)
            tv_name.setTextColor(Color.parseColor("#333333"))
        }

        tv_name.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener?.onItemClick(item, helper.layoutPosition)
            }
        }
    }

    fun setPosition(postion : Int){
        this.parentPosition = postion
    }

    fun setSelect(postion : Int,selectParentPosition : Int){
        this.selectPosition = postion
        this.selectParentPosition = selectParentPosition
    }

    var onItemClickListener: OnItemClickListener? = null
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: SupplierGoodsTypeListBean.TypesBean.TypesListBean?, chlidPosition: Int)
    }
}
