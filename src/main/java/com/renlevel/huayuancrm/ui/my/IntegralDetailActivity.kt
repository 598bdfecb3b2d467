/*
 * Lists the user's point history, one page at a time, in a pull-to-refresh list. initView sets up
 * the list and loads page 1. Pull-to-refresh sets page back to 1, and load-more moves page forward
 * only while it is below number. getData sends pageNum and pageSize, then sets number from the
 * size of the reply, so a full page allows one more page. Page 1 replaces the adapter data or
 * shows the empty view, and later pages are appended.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.IntegalDetailAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.RespTaskBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_integral_detail.*

import java.util.HashMap

class IntegralDetailActivity:BasePresenterActivity() {
    companion object {

        /**
         * Starts this screen from any context; it needs no extras.
         */
        fun open(context: Context){
            context.startActivity(Intent(context,IntegralDetailActivity::class.java))
        }

    }

    private var adapter:IntegalDetailAdapter ?= null

    /**
     * 1-based page requested by getData; pageSize rows are asked for per page.
     */
    var page:Int = 1
    var pageSize:Int = 20
    /**
     * Highest page load-more may reach; starting at 1 makes load-more do nothing until a reply
     * returns a full page.
     */
    var number:Int = 1
    override fun getContentView(): Int {
       return R.layout.activity_integral_detail
    }

    override fun initView(savedInstanceState: Bundle?) {

        Util.setTopLeftClick(this)
        Util.setTitleCompat(this,"积分明细")

        pull_refresh.setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = IntegalDetailAdapter()
        pull_refresh.setAdapter(adapter!!)
        pull_refresh.showLoading()
        getData()

        pull_refresh.setLoadmoreListener {
            // When load-more is not allowed, finishing it at once stops the footer spinner without
            // a request.
            if (page<number){
                page++
                getData()
            }else{
                pull_refresh.finishLoadmore()
            }
        }
        pull_refresh.setOnRefreshListener {
            page = 1
            getData()
        }
    }

    fun getData(){
        var map:HashMap<String,Any> = HashMap()
        map.put("pageNum",page)
        map.put("pageSize",pageSize)
        Api().instanceGson.scoreDetail(Util.encodeGson(map))!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<RespTaskBean>> { response ->
                    Log.i("test", response.toString())
                    if (response.code == 200) {
                        pull_refresh.finishLoading()
                        // For example, page 1 returning 20 rows sets number to 2, so load-more
                        // fetches page 2; if that returns 7 rows, number stays 2 and the next
                        // load-more just finishes.
                        number = if (response.result.list.size >= pageSize) page + 1 else page
                        if (page==1){
                            if (response.result.list.isEmpty()){
                                pull_refresh.showEmpty("")
                            }else{
                                adapter?.setNewData(response.result.list)
                            }
                        }else{
                            adapter?.addData(response.result.list)
                        }

                    } else {
                        // The empty view is shown only for page 1, so rows already on screen stay
                        // when a later page fails.
                        if (page == 1) pull_refresh.showEmpty(response.message)
                        ToastUtil.show(response.message)
                    }
                    // Both finish calls run after every reply, so whichever gesture started the
                    // request stops its spinner.
                    pull_refresh.finishRefresh()
                    pull_refresh.finishLoadmore()

                }, Consumer<Throwable> { throwable ->

                    pull_refresh.finishRefresh()
                    pull_refresh.finishLoadmore()
                    // The error view is shown for any failed request, including later pages.
                    pull_refresh.showError(throwable)
                    Log.e("error", throwable.message.toString())
                })

    }

}
