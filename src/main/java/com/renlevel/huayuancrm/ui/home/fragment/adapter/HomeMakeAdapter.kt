/*
 * Shows titled groups, each with its own horizontal list of child icons run by a nested
 * HomeMakeChildAdapter. Taps on a child are passed up, with the tapped child, to the listener set
 * through setOnItemClickListener1.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean

class HomeMakeAdapter : BaseQuickAdapter<IconListBean, BaseViewHolder>(R.layout.item_padauk_make,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: IconListBean?) {

        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // shares its child list with the group it showed before.
        val adapter = HomeMakeChildAdapter()
        tv_title?.text = item?.name
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = adapter
        adapter.setNewData(item?.children)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (onItemClickListener != null) {
                // Example: children [x, y] and a tap on the second entry give position 1, so the
                // listener receives y.
                onItemClickListener?.onItemClick(item?.children?.get(position) as IconListBean.ChildrenBean)
            }
        }
    }

    var onItemClickListener: OnItemClickListener? = null

    /**
     * item点击
     */
    fun setOnItemClickListener1(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: IconListBean.ChildrenBean)

    }
}
