/*
 * Shows a paged list of group-buying entries with banners in a pull-to-refresh view. initView sets
 * up the view, attaches a GroupBuyingAdapter and loads page 1. The refresh, load-more and retry
 * listeners all call liveListPage again. liveListPage sends pageSize and page, then fills the
 * adapter on the main thread. The shared page and number fields decide when load-more stops.
 */
package com.renlevel.huayuancrm.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.GroupBuyingAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_group_buying.*

import tticar.statusbar.StatusBarHelper

/**
 * 首页拼团
 */
class GroupBuyingActivity :BasePresenterActivity(), IEventBus {
    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, GroupBuyingActivity::class.java))
        }
    }

    var adapter: GroupBuyingAdapter? = null
    var pageSize = 30
    var page = 1
    /**
     * Total page count from the last response. It starts at 1, so load-more does nothing until a
     * response arrives, because 1 < 1 is false.
     */
    var number= 1
    override fun getContentView(): Int {
        return R.layout.fragment_group_buying
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar is padded down by the status bar height only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.setPadding(0, StatusBarHelper.getStatusbarHeight(currentActivity), 0, 0)
        }
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.showLoading()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = GroupBuyingAdapter()
        pull_refresh_view.setAdapter(adapter!!)
        page = 1
        liveListPage()
        pull_refresh_view.setOnRefreshListener { page = 1
            liveListPage() }
        pull_refresh_view.setLoadmoreListener{
            // With number = 3, pages 2 and 3 are fetched. On page 3, 3 < 3 fails, so only
            // finishLoadmore runs.
            if (page < number){
                page += 1
                liveListPage()
            }else{
                pull_refresh_view.finishLoadmore()
            }
        }
        // Retry reloads the current page without resetting it to 1.
        pull_refresh_view.refresh {
            pull_refresh_view.showLoading()
            liveListPage()
        }
        top_back?.setOnClickListener { finish() }
    }

    /**
     * 获取数据
     */
    fun liveListPage() {
        val map = HashMap<String, Any>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        Api().getInstanceGson().grouplist(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                // The view may be gone if the activity closed before the response came back.
                if (null != pull_refresh_view){
                    pull_refresh_view.finishLoading()
                    if (it.code == 200){
                        // The page count is updated even when the returned list is empty.
                        number = it.result.groupPage.pages
                        if (it.result.groupPage.list.isNotEmpty()){
                            // Only page 1 clears the adapter before adding, so a refresh starts
                            // from an empty list.
                            if (page == 1){
                                adapter!!.clear()
                            }
                            if (null != it.result.bannerList && it.result.bannerList.isNotEmpty()){
                                adapter!!.setDataBanner(it.result.bannerList)
                            }
                            if (null != it.result.groupPage.list && it.result.groupPage.list.isNotEmpty()){
                                adapter!!.setData(it.result.groupPage.list)
                            }
                        }else {
                            // An empty later page leaves the rows already shown in place.
                            if (page == 1){
                                pull_refresh_view.showEmpty("")
                            }
                        }
                    }
                    // Runs for every response code. A non-200 code stops the spinner but leaves
                    // the list unchanged.
                    pull_refresh_view.finishRefresh()
                }

            }, Consumer {
                // On a request error the refresh stops and the error view is shown.
                if (null != pull_refresh_view){
                    pull_refresh_view.finishRefresh()
                    pull_refresh_view.showError(it)
                }

            })
    }



}
