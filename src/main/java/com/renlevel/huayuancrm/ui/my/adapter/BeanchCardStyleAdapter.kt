/*
 * Shows BeanchCardStyle images as a single-choice list. Only the row whose layout position equals
 * selectPosition shows its check mark. Image taps go to the listener with the item and the
 * position. The adapter never changes selectPosition, so the caller must update it and refresh the
 * list.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.view.View
import android.widget.ImageView

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.BeanchCardStyle

import java.util.ArrayList

class BeanchCardStyleAdapter : BaseQuickAdapter<BeanchCardStyle, BaseViewHolder>(R.layout.item_beanch_card_style, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    /**
     * Layout position of the marked row. It starts at 0, so the first row is marked by default.
     */
    var selectPosition = 0
    override fun convert(helper: BaseViewHolder, item: BeanchCardStyle?) {
        val iv_card = helper.getView<ImageView>(R.id.iv_card)
        val iv_select = helper.getView<ImageView>(R.id.iv_select)
        if (helper.layoutPosition==selectPosition){
            iv_select.visibility=View.VISIBLE
        }else{
            iv_select.visibility=View.GONE
        }
        // Loading is skipped when imageUrl is null, and displayImage is given the URL before the
        // view.
        if (item?.imageUrl!=null){
            ImageUtil.displayImage(item!!.imageUrl!!, iv_card)
        }
        iv_card?.setOnClickListener {
            if (mSectetLister!=null){
                // The position is read at tap time, so it stays right after rows move.
                mSectetLister?.onItemClick(item,helper.layoutPosition)
            }
        }
    }

    interface SelctClickListener {
        fun onItemClick(item: BeanchCardStyle?, position: Int)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
