/*
 * Shows BeanchCard images as a single-choice list. convert loads each card's image, shows the
 * check mark only on the row whose layout position equals selectPosition, and passes image taps to
 * the registered listener. The adapter never changes selectPosition itself, so the caller must set
 * it and refresh the list before the mark moves.
 */
package com.renlevel.huayuancrm.ui.my.adapter

import android.view.View
import android.widget.ImageView

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.my.bean.BeanchCard

import java.util.ArrayList

class BeanchCardBgAdapter : BaseQuickAdapter<BeanchCard, BaseViewHolder>(R.layout.item_beanch_card_bg, ArrayList()) {
    var mSectetLister: SelctClickListener? = null
    /**
     * Layout position of the marked row. The default of 0 marks the first row until the caller
     * changes it.
     */
    var selectPosition = 0
    override fun convert(helper: BaseViewHolder, item: BeanchCard?) {
        val iv_card = helper.getView<ImageView>(R.id.iv_card)
        val iv_select = helper.getView<ImageView>(R.id.iv_select)
        if (helper.layoutPosition==selectPosition){
            iv_select.visibility=View.VISIBLE
        }else{
            iv_select.visibility=View.GONE
        }
        if (item?.imageUrl!=null){
            ImageUtil.setImageUrlNoCrop(iv_card!!,item?.imageUrl!!)
        }
        iv_card?.setOnClickListener {
            if (mSectetLister!=null){
                // The position is read when the tap happens, not when the row was bound, so it
                // matches the row's current place.
                mSectetLister?.onItemClick(item,helper.layoutPosition)
            }
        }
    }

    interface SelctClickListener {
        fun onItemClick(item: BeanchCard?, position: Int)
    }

    fun setItemClickListener(onItemClickListener: SelctClickListener?) {
        mSectetLister = onItemClickListener
    }
}
