/*
 * Shows goods types as selectable rows, each with a name and a selected or unselected icon. A row
 * tap is handed to the registered listener; this adapter never changes isSelected itself, so the
 * icon only updates when the data is rebound.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean

class MaterialtypeAdapter : BaseQuickAdapter<SupplierGoodsTypeListBean.TypesBean, BaseViewHolder>(R.layout.item_material_type, ArrayList()) {

    var onItemClickListener: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: SupplierGoodsTypeListBean.TypesBean?) {
        val con_sku = helper!!.getView<ConstraintLayout>(R.id.con_sku)
        val tv_type_name=helper!!.getView<TextView>(R.id.tv_content)
        val iv_select=helper!!.getView<ImageView>(R.id.iv_select)

        // Only true selects; false, and a null item, both show the unselected icon.
        if(item?.isSelected==true){
            iv_select.setBackgroundResource(R.mipmap.ic_select_material);
        }else{
            iv_select.setBackgroundResource(R.mipmap.ic_unselect_material);
        }
        tv_type_name?.text = item?.name

        con_sku.setOnClickListener {
            // Nothing happens on tap until a listener is set, either through the property or
            // through onItemClickListener().
            onItemClickListener?.onItemClick(item)
        }

    }

    /**
     * Item children click event
     */
    interface OnItemClickListener {
        fun onItemClick(item: SupplierGoodsTypeListBean.TypesBean?)
    }

    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
