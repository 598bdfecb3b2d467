/*
 * Binds each news category to a row holding its name and a nested vertical list of its articles,
 * which HomeNewsChildAdapter renders. Tapping the row's more icon posts a HomeChangeBeanEvent
 * carrying a position derived from the row, then opens HomeActivity.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.event.HomeChangeBeanEvent
import com.renlevel.huayuancrm.ui.home.HomeActivity
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews

import org.greenrobot.eventbus.EventBus

class HomeNewsAdapter : BaseQuickAdapter<RespHomeNews, BaseViewHolder>(R.layout.item_main_home_2_item, ArrayList()) {

    var onItemClickListener: OnItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: RespHomeNews?) {
        val tvTitle=helper?.getView<TextView>(R.id.tv_title);
        val iv_more=helper?.getView<ImageView>(R.id.iv_more);
        val rv_news = helper?.getView<RecyclerView>(R.id.rv_news);
        tvTitle?.text=item?.name
        // Each bind builds a fresh child adapter and layout manager, so a recycled row never shows
        // another category's articles.
        val adapter =HomeNewsChildAdapter();
        rv_news?.layoutManager= LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        rv_news?.adapter=adapter
        // setNewData replaces the child list with this category's articles.
        adapter.setNewData(item?.articles);
        iv_more?.setOnClickListener {

            val data= HomeChangeBeanEvent()
            // One more than the row's layout position, so the row at position 2 posts 3; the event
            // is posted before HomeActivity.open runs.
            data.posiotion=helper.layoutPosition+1;
            EventBus.getDefault().post(data);
            HomeActivity.open(mContext)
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
