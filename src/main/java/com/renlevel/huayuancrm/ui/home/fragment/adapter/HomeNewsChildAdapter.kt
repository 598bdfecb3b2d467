/*
 * Renders one article inside a category row: its title split across two text views, its first
 * picture, and its forward and view counts. Tapping the row opens HeadlinesActivity for that
 * article's id.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.headlines.HeadlinesActivity
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews

class HomeNewsChildAdapter : BaseQuickAdapter<RespHomeNews.DataBean, BaseViewHolder>(R.layout.item_main_home_chlid, ArrayList()) {

    var onItemClickListener: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: RespHomeNews.DataBean?) {
        val avatar = helper!!.getView<RoundedImageView>(R.id.avatar)
        val tv_content_1=helper!!.getView<TextView>(R.id.tv_content_1)
        val tv_content=helper!!.getView<TextView>(R.id.tv_content)
        val tv_time=helper!!.getView<TextView>(R.id.tv_desc)
        val layout_Child=helper!!.getView<ConstraintLayout>(R.id.layout_child);

        // The title must be non-null, since the !! throws on null; its length decides the split
        // below.
        val index=item?.title!!.length;
        // A title longer than six characters puts its first six in tv_content and the rest in
        // tv_content_1, so a ten-character title splits 6 and 4; a title of six or fewer goes
        // whole into tv_content and clears the second view.
        if(index>6){
            tv_content?.text=item?.title?.substring(0,6)
            tv_content_1?.text=item?.title?.substring(6,index)
        }else{
            tv_content?.text=item?.title
            tv_content_1?.text=""
        }

        // Only the first picture is shown; an empty list clears the image view.
        if(item.pic.size>0){
            ImageUtil.setImageUrl(avatar,item.pic.get(0));
        }else{
            avatar.setImageDrawable(null)
        }
        // Forward count, a bar, then view count, so counts of 3 and 120 give "3转发  |  120阅读".
        tv_time?.text="${item?.forwardCount}转发  |  ${item?.viewCount}阅读"

        // Loads the first picture when the list is non-empty; on an empty list nothing happens
        // here and the view cleared above stays empty.
        item?.pic?.takeIf { it.isNotEmpty() }?.get(0)?.let { ImageUtil.setImageUrl(avatar, it)
        }
        layout_Child?.setOnClickListener {
            // The id is read when the row is clicked, and item must be non-null at that moment.
            HeadlinesActivity.open(mContext,item!!.id)
        }

    }

    /**
     * Item children click event
     */
    interface OnItemClickListener {
        fun onItemClick(item: RespHomeNews.DataBean?)
    }

    fun onItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
