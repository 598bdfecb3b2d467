/*
 * A ConstraintLayout that inflates item_main_home_2 into itself and shows RespHomeNews items in a
 * horizontal list inside its rv_news RecyclerView through a HomeNewsAdapter. setData copies the
 * incoming items into the view's own list and passes that list to the adapter's setNewData. A
 * caller can register an OnItemClickListener, which is kept in a public property.
 */
package com.renlevel.huayuancrm.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomeNewsAdapter
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews

/**
 * 首页企业头条
 *
 * */

@SuppressLint("ViewConstructor")




class HomeGoodsNewsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr){
    private val list = arrayListOf<RespHomeNews>()
    var mAdapter: HomeNewsAdapter? = null


    init {
        View.inflate(context, R.layout.item_main_home_2, this)
        // If rv_news is not found, the ?. calls skip this setup, and the adapter is never
        // attached.
        findViewById<RecyclerView>(R.id.rv_news)?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        mAdapter = HomeNewsAdapter()
        findViewById<RecyclerView>(R.id.rv_news)?.adapter = mAdapter
    }

    fun setData(data: List<RespHomeNews>) {
        list.apply {
            clear()
            addAll(data)
        }
        // Empty data still reaches setNewData as an empty list.
        mAdapter?.setNewData(list)
    }

    var onItemClickListener : OnItemClickListener? = null

    fun onItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener{
        fun onItemClick(item : RespHomeNews,position:Int)
    }


}
