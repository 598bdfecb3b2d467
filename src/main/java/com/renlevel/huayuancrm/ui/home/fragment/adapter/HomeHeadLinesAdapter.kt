/*
 * Shows home headline cards in five layouts, picked by each item's type number, and binds their
 * content when a row is attached to the window rather than in convert. onViewAttachedToWindow
 * reads the item at the holder's layout position and casts its data to HeadLineBean. It then calls
 * bindItemData for the shared text, the pinned badge and the tap handler, and adds extra pictures
 * or video setup for each type. Tapping a card opens HeadlinesActivity with the headline id,
 * through the context kept in mcontext.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.fragment.event.HeadLineBean
import com.renlevel.huayuancrm.ui.home.fragment.event.HeadLineModule
import com.renlevel.huayuancrm.ui.home.headlines.HeadlinesActivity

/**
 * 首页头条适配器
 */
class HomeHeadLinesAdapter(context: Context) : BaseMultiItemQuickAdapter<HeadLineModule, BaseViewHolder>(mutableListOf()) {

    /**
     * Set once from the constructor argument; bindItemData uses it to start the detail screen, and
     * taps do nothing while it is null.
     */
    var mcontext: Context?=null

    init {
        mcontext=context
        // These type numbers must match each HeadLineModule's type: types 1 to 3 fill one, two and
        // three pictures, type 4 plays a video, and type 5 falls to the text-only branch.
        addItemType(1, R.layout.item_headlines_one_img)
        addItemType(2, R.layout.item_headlines_two_img)
        addItemType(3, R.layout.item_headlines_thress_img)
        addItemType(4,  R.layout.item_headlines_video)
        addItemType(5,  R.layout.item_vertical_video)
    }

    /**
     * Does nothing; all binding happens in onViewAttachedToWindow, so a row is refreshed each time
     * it is attached.
     */
    override fun convert(helper: BaseViewHolder, item: HeadLineModule?) {
    }

    override fun onViewAttachedToWindow(helper: BaseViewHolder) {
        super.onViewAttachedToWindow(helper)
        val item=  getItem(helper.layoutPosition)?.type
        // Every item's data must be a HeadLineBean; the cast fails for any other value, null
        // included.
        val bean=  getItem(helper.layoutPosition)?.data as HeadLineBean
        when (item) {
            1 -> {
                bindItemData(helper,true,bean)
            }
            2 -> {
                bindItemData(helper,true,bean)
                val avatar_2 = helper.getView<RoundedImageView>(R.id.avatar_1)
                val headList  = bean.pic
                // Index 1 is read, so the second picture is set only when the list holds at least
                // two entries.
                if (headList.size > 1){
                    avatar_2?.apply {
                        ImageUtil.setImageUrl(this,headList[1])
                    }
                }
            }
            3 -> {
                bindItemData(helper,true,bean)
                val avatar_1 = helper.getView<RoundedImageView>(R.id.avatar_1)
                val avatar_2 = helper.getView<RoundedImageView>(R.id.avatar_2)
                val headList  = bean.pic
                // Example: pic = [a, b, c] puts a in avatar, b in avatar_1 and c in avatar_2; with
                // only [a, b], avatar_1 and avatar_2 are not set here.
                if (headList.size > 2){
                    avatar_1?.apply {
                        ImageUtil.setImageUrl(this,headList[1])
                    }
                    avatar_2?.apply {
                        ImageUtil.setImageUrl(this,headList[2])
                    }
                }
            }
            4-> {
                bindItemData(helper,false,bean)
                val playerCloudView = helper.getView<VideoView>(R.id.player_cloud_view)
                val layout_play = helper.getView<RelativeLayout>(R.id.layout_play)
                val COver = helper.getView<RoundedImageView>(R.id.avatar)
                // The first pic entry serves as both the video URI and the cover image; with an
                // empty list neither is set.
                if (bean.pic.size>0) {
                    val mediaUrl = Uri.parse(bean.pic[0])
                    playerCloudView.setVideoURI(mediaUrl)
                    ImageUtil.setImageUrl(COver,bean.pic[0].toString())
                }
                // Tapping the cover hides it and starts playback; the completion listener below
                // restores the cover when playback ends, so the card can be played again.
                layout_play?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        layout_play?.visibility=View.GONE
                        playerCloudView?.visibility=View.VISIBLE
                        playerCloudView?.start()
                    }
                })

                playerCloudView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer?) {
                        playerCloudView?.visibility=View.GONE
                        layout_play?.visibility=View.VISIBLE
                    }
                })

            }
            else -> {
                bindItemData(helper, false,bean)
            }


        }
    }

    /**
     * 绑定item 数据
     */
    fun bindItemData( helper: BaseViewHolder?,isImage: Boolean,headBean: HeadLineBean){

        val tv_title = helper?.getView<TextView>(R.id.tv_title)
        val tv_top = helper?.getView<TextView>(R.id.tv_top)
        val tv_title_2 = helper?.getView<TextView>(R.id.tv_title_2)
        val tv_title_3 = helper?.getView<TextView>(R.id.tv_title_3)
        val tv_title_4 = helper?.getView<TextView>(R.id.tv_title_4)
        val con_item = helper?.getView<ConstraintLayout>(R.id.con_item)
        // Only the image layouts pass true; video and text-only rows skip the avatar lookup.
        if(isImage){
            val avatar = helper?.getView<RoundedImageView>(R.id.avatar)
            val headList  = headBean.pic
            if (headList.isNotEmpty()){
                avatar?.apply {
                    ImageUtil.setImageUrl(this,headList[0])
                }
            }
        }

        tv_title_2?.text = headBean.forwardCount.toString()+"转发"
        tv_title_3?.text =  headBean.viewCount.toString()+ "阅读"
        tv_title_4?.text = headBean.time
        tv_title?.text =  headBean.title
        // The pinned badge is set in both branches, so a reused row does not keep the previous
        // item's visibility.
        if (headBean.top){
            tv_top?.visibility=View.VISIBLE
        }else{
            tv_top?.visibility=View.GONE
        }
        con_item?.setOnClickListener {
            mcontext?.let { HeadlinesActivity.open(it,headBean.id) }
        }
    }
}
