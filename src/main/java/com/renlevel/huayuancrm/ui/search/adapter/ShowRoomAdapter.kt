/*
 * Binds each company entry of a search result into an item_show_room row. Two badge icons are
 * shown or hidden by flags, a rating block appears only for a positive level, and the name and
 * logo are filled in. A tap on the top area opens the company's detail screen.
 */
package com.renlevel.huayuancrm.ui.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews
import com.renlevel.huayuancrm.ui.search.bean.ListBean
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity

class ShowRoomAdapter :
    BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_show_room,ArrayList()) {
    private var onItemClickListener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ListBean?) {
        val avatar= helper.getView<RoundedImageView>(R.id.avatar)
        val hasZkgx = helper.getView<ImageView>(R.id.has_zkgx)
        val hasYingye = helper.getView<ImageView>(R.id.has_yingye)
        val ratingbar = helper.getView<RatingBar>(R.id.ratingbar)
        val companyName= helper.getView<TextView>(R.id.company_name)
        val layotRat = helper.getView<LinearLayout>(R.id.layot_rat)
        val layoutTop = helper.getView<ConstraintLayout>(R.id.layout_top)

        // Only a value of exactly 1 shows the badge. A null item, 0 or any other number hides it.
        if (item?.hasZkgx==1){
            hasZkgx?.visibility= View.VISIBLE
        }else{
            hasZkgx?.visibility= View.GONE
        }
        // The same rule applies to the licence badge: only 1 shows it.
        if (1==item?.licensePhotosFlag){
            hasYingye?.visibility= View.VISIBLE
        }else{
            hasYingye?.visibility= View.GONE
        }

        // A null item or a null companyLevel throws here, so each bound item needs a level. For
        // example, 0 hides the rating row and 3 shows it.
        if (item?.companyLevel!! >0){
            layotRat.visibility= View.VISIBLE
        }else{
            layotRat.visibility= View.GONE
        }
        if (ratingbar != null) {
            // The bar gets the level value unchanged.
            ratingbar.rating = item?.companyLevel!!
        }

        if (companyName!=null){
            companyName.text=item?.companyName
        }


        // When companyLogo is null, no image is loaded.
        item?.companyLogo?.let { ImageUtil.setImageUrl(avatar, it) }

        // The listener is set again on every bind, so a tap uses the companyId of the item bound
        // most recently. The value 1 is passed as the third argument to open.
        layoutTop?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ShopDetailsActivity.open(mContext,item?.companyId,1)
            }
        })

    }

    interface OnItemClickListener {
        fun onItemClick(item: RespHomeNews.DataBean)

    }

    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
