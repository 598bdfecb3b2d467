/*
 * Binds instant-messaging conversations to rows showing the name, avatar, last message text,
 * unread badge and time. Each text and visibility is set on every bind, because rows are recycled.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.screen.common.utiles.ImageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.StringUtil
import com.tencent.imsdk.v2.V2TIMConversation

class MeassageAdapter : BaseQuickAdapter<V2TIMConversation, BaseViewHolder>(R.layout.item_msg_view, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: V2TIMConversation?) {
        val tv_name=helper?.getView<TextView>(R.id.tv_name);
        val iv_image=helper?.getView<RoundedImageView>(R.id.avatar)
        val tv_content=helper?.getView<TextView>(R.id.tv_content);
        val tv_time=helper?.getView<TextView>(R.id.tv_time);
        val tv_unread=helper?.getView<TextView>(R.id.tv_unread);

        tv_name?.text=item?.showName;

        if(iv_image!=null&&item!=null){
            item.faceUrl?.let { ImageUtil.setImageUrl(iv_image as ImageView, it) }

        }
        // Only text messages show their own text; any other kind of last message, or none at all,
        // shows a fixed prompt instead.
        if(item?.lastMessage?.textElem!=null){
            tv_content?.text=item?.lastMessage?.textElem?.text;
        }else{
            tv_content?.text="您有一条新的消息！";
        }
        // A null conversation counts as zero unread.
        var count=item?.unreadCount?:0;
        if (tv_unread != null) {
            // A count of 0 hides the badge, 42 shows "42" at 9sp, and 150 shows "99+" at the
            // smaller 8sp.
            if (count>0){
                if(count>99){
                    tv_unread.text="99+";
                    tv_unread.textSize=8f;
                }else{
                    tv_unread.text=count.toString();
                    tv_unread.textSize=9f;
                }

            }
            tv_unread.visibility=if (count>0) View.VISIBLE else View.GONE;
        }
        if (tv_time != null) {
            // The timestamp is treated as seconds and scaled to milliseconds before formatting;
            // with no last message the text is cleared.
            tv_time?.text=item?.lastMessage?.let { StringUtil.getWeekOfDate(it.timestamp *1000) };
        }

        }

    }
