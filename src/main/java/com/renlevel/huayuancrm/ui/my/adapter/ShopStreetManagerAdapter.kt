/*
 * Binds garden areas to rows titled by their location parts. The type icon and the status text
 * both report a delete request through onItemDelete, while the row container reports a plain
 * selection through onItemClick. All three go to the single listener stored by setItemClick, and
 * with none stored every tap is ignored.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.GardenAreaBean

class ShopStreetManagerAdapter : BaseQuickAdapter<GardenAreaBean, BaseViewHolder>(R.layout.item_shop_street_manager, mutableListOf()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: GardenAreaBean?) {

        val iv_type = helper.getView<ImageView>(R.id.iv_type)
        val tv_company_name = helper.getView<TextView>(R.id.fromCompanyName)
        val tv_status = helper.getView<TextView>(R.id.tv_money)
        val cl_street = helper.getView<ConstraintLayout>(R.id.cl_street)
        tv_company_name?.let {
            // Parts are joined with "/", so building A, floor 3, street 2 and asset 101 give
            // "A/3/2/101".
            tv_company_name.text = "${item?.building}/${item?.floor}/${item?.street}/${item?.asset}"
        }
        iv_type?.setOnClickListener {
            // The icon and the status text send the same bean to the same callback, so either
            // target requests the same deletion.
            mSectetLister?.onItemDelete(item)
        }
        tv_status?.setOnClickListener {
            mSectetLister?.onItemDelete(item)
        }
        cl_street?.setOnClickListener {
            mSectetLister?.onItemClick(item)
        }
    }

    /**
     * 设置列表点击监听
     */
    fun setItemClick(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }

    /**
     * 列表点击与删除监听
     */
    interface SelctClickListener {
        fun onItemClick(item: GardenAreaBean?)
        fun onItemDelete(item: GardenAreaBean?)
    }

}
