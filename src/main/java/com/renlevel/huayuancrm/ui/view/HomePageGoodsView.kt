/*
 * A ConstraintLayout that inflates item_main_goods_list into itself and shows ListBean items in a
 * two-column vertical staggered grid inside its rv_goods RecyclerView. The HomeMainPageTopAdapter
 * is built around the view's own list, so setData refills that list in place and calls
 * notifyDataSetChanged for a full redraw.
 */
package com.renlevel.huayuancrm.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomeMainPageTopAdapter
import com.renlevel.huayuancrm.ui.search.bean.ListBean

/**
 * 首页优质厂商、货源探市
 *
 * */
@SuppressLint("ViewConstructor")




class HomePageGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr){

    private val list = arrayListOf<ListBean>()
    /**
     * This is a property of the layout, not the RecyclerView's own adapter, and init assigns it
     * before setData can be called.
     */
    var adapter: HomeMainPageTopAdapter? = null

    init {
        View.inflate(context, R.layout.item_main_goods_list, this)
        findViewById<RecyclerView>(R.id.rv_goods)?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = HomeMainPageTopAdapter(list)
        findViewById<RecyclerView>(R.id.rv_goods)?.adapter = adapter
    }



    fun setData(data: List<ListBean>) {
        list.apply {
            clear()
            addAll(data)
        }
        adapter?.notifyDataSetChanged()
    }


}
