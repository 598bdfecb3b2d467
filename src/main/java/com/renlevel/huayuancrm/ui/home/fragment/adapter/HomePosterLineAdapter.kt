/*
 * Binds each live poster entry to a row showing its image, name and publish time. Tapping the
 * image opens PostLineImgBigActivity with the tapped URL, its index, and the adapter's whole data
 * list.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.PostLineImgBigActivity
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean

import java.io.Serializable

class HomePosterLineAdapter(mContext: Context) : BaseQuickAdapter<LivePageBean, BaseViewHolder>(R.layout.item_poster_line, ArrayList()) {

    var onItemClickListener: OnItemClickListener? = null
    /**
     * Context kept from the constructor; it starts the viewer activity and is passed to the image
     * sizing call.
     */
    var context: Context = mContext
    override fun convert(helper: BaseViewHolder, item: LivePageBean?) {


        val img = helper!!.getView<RoundedImageView>(R.id.img)
        val tv_title=helper!!.getView<TextView>(R.id.tv_title)
        val tv_time=helper!!.getView<TextView>(R.id.tv_time)

        img.setOnClickListener {
            val intent =Intent(context,PostLineImgBigActivity::class.java);

            intent.putExtra("imgPath",item?.imgUrl);
            // indexOf compares with equals and returns the first match, or -1 when the item is
            // absent; the third entry yields 2.
            val posion= data.indexOf(item);
            intent.putExtra("posion", posion as Serializable)
            intent.putExtra("list", data as ArrayList<LivePageBean>)
            context.startActivity(intent)
        }

        tv_title?.text=item?.name
        tv_time?.text="发布时间：${item?.createTime}";
        // The image loads only when imgUrl is non-null, while the text fields show null item
        // values as empty.
        item?.imgUrl?.let { ImageUtil.setImageUrlSize(img,it,context) }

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
