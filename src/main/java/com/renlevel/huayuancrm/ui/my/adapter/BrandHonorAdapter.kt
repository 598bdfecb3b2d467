/*
 * Binds each CompanyHonor to a row that shows its title and its image. It keeps a listener slot of
 * its own type, set through setItemClickListener.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.widget.ImageView
import android.widget.TextView

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.PayBillBean
import com.renlevel.huayuancrm.ui.search.bean.CompanyHonor

import java.util.ArrayList

class BrandHonorAdapter : BaseQuickAdapter<CompanyHonor, BaseViewHolder>(R.layout.item_brand_honor, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    override fun convert(helper: BaseViewHolder, item: CompanyHonor?) {
        val iv_0 = helper.getView<ImageView>(R.id.iv_0)
        val fromCompanyName = helper.getView<TextView>(R.id.fromCompanyName)
        // When the item is null, the TextView gets null text, which it shows as empty.
        fromCompanyName.text=item?.title
        // toString() on a null imageUrl gives the text "null", so ImageUtil always receives a
        // non-null string.
        ImageUtil.setImageUrl(iv_0,item?.imageUrl.toString())
    }

    interface SelctClickListener {
        fun onItemClick(item: PayBillBean?)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
