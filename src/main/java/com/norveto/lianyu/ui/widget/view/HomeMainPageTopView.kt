/*
 * A RecyclerView that lays ListBean items out in a two-column vertical staggered grid through a
 * HomeMainPageTopAdapter. The adapter is created once in init around the view's own list, so
 * setData replaces that list's contents and then calls notifyDataSetChanged to redraw.
 */
package com.norveto.lianyu.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomeMainPageTopAdapter
import com.renlevel.huayuancrm.ui.search.bean.ListBean

class HomeMainPageTopView : RecyclerView {

    private val list = arrayListOf<ListBean>()
    private var homePageAdapter: HomeMainPageTopAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
         layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        homePageAdapter = HomeMainPageTopAdapter(list)
        adapter = homePageAdapter
    }

    fun setData(data: List<ListBean>) {
        // The list is refilled, not reassigned, because it is the same object that init gave to
        // the adapter.
        list .apply {
            clear()
            addAll(data)
        }
        homePageAdapter.notifyDataSetChanged()
    }


}
