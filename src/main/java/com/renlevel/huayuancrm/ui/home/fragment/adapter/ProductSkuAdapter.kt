/*
 * Binds product spec options into rows that show name*count, styled by each item's selectSku flag,
 * and forwards taps on the row container to one externally set listener. The adapter never changes
 * selectSku itself, so a tapped option looks selected only after the listener updates the data and
 * the list is rebound.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean

class ProductSkuAdapter : BaseQuickAdapter<GoodsDetailBean.GoodSpecModelListBean, BaseViewHolder>(R.layout.item_product_sku, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: GoodsDetailBean.GoodSpecModelListBean?) {
        val tv_num = helper.getView<TextView>(R.id.tv_sku)
        val con_sku = helper.getView<ConstraintLayout>(R.id.con_sku)

        if (item != null) {
            // Only a selectSku of exactly 1 counts as selected; any other value gets the
            // unselected style.
            if (1 == item.selectSku) {
                tv_num.setTextColor(Color.parseColor("#ffffff"))
                tv_num.setBackgroundResource(R.drawable.shape_b81007_sku)
            } else {
                tv_num.setTextColor(Color.parseColor("#282828"))
                tv_num.setBackgroundResource(R.drawable.shape_f6f6f6_sku)
            }
        } else {
            tv_num.setTextColor(Color.parseColor("#282828"))
            tv_num.setBackgroundResource(R.drawable.shape_f6f6f6_sku)
        }

        tv_num.text = item?.specName + "*" + item?.specNum

        //点击内容事件
        con_sku.setOnClickListener {
            // layoutPosition is read when the tap happens, not at bind time, so it reflects the
            // row's current place in the list.
            onItemClickListener?.onItemClick(item, helper.layoutPosition)
        }
    }

    var onItemClickListener: OnItemClickListener? = null
    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: GoodsDetailBean.GoodSpecModelListBean?, position: Int)
    }
}
