/*
 * Shows a paged list of group-buying entries, with an optional banner, inside a pull-to-refresh
 * view. initView sets up the view, the adapter and the listeners, then loads page 1. liveListPage
 * asks the server for the current page and fills the adapter on the main thread. All the listeners
 * share the fields page and number: pull-down resets page to 1, load-more advances it while it
 * stays below the server's page count, and the retry click reloads whatever page is current.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.GroupBuyingAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers

import tticar.statusbar.StatusBarHelper

class GroupBuyingFragment : BasePresenterFragment(){

    /**
     * Created in initView and used with !! in liveListPage, so initView must run before any
     * response arrives.
     */
    var adapter: GroupBuyingAdapter? = null
    var pageSize = 30
    var page = 1
    /**
     * Total page count reported by the server; because it starts at 1, load-more stops at once
     * until the first reply raises it.
     */
    var number = 1
     override fun initView(view: View, savedInstanceState: Bundle?) {
        // Pads the top of the toolbar by the status bar height, so on API 19 and up its content
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            requireView().findViewById<Toolbar>(R.id.toolbar).setPadding(0, StatusBarHelper.getStatusbarHeight(currentActivity), 0, 0)
        }

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setBackgroundColor(Color.parseColor("#f1f1f1"))
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setColor(Color.parseColor("#f1f1f1"))
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(LinearLayoutManager(context))
        adapter = GroupBuyingAdapter()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(adapter!!)
        page = 1
        liveListPage()

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

                page = 1
                liveListPage()
            }
        })

        // Retry handler: shows loading again and re-requests the current page without resetting
        // it, so a failed page 3 is asked for again as page 3.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh(object: View.OnClickListener{
            override fun onClick(v: View?) {
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
                liveListPage()
            }
        })

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // With number = 3, page goes from 1 to 2 to 3; at page 3 the next pull only ends
                // the load-more animation.
                if ( page < number) {
                    page++
                    liveListPage()
                } else {
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
                }
            }
        })
    }
    /**
     * Sends pageSize and pageNum as an encoded JSON body, then updates the list when the reply is
     * delivered on the main thread.
     */
    fun liveListPage() {
        val map: MutableMap<String, Any> = HashMap()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        Api().getInstanceGson().grouplist(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe({ groupBuyingBeanBaseResponse: BaseResponse<GroupBuyingBean> ->
            if (view?.findViewById<PullRefreshView>(R.id.pull_refresh_view) == null) return@subscribe
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()

            if (groupBuyingBeanBaseResponse.code == 200) {
                // Stored before the list is checked, so the load-more limit follows the latest
                // server count even when the page is empty.
                number = groupBuyingBeanBaseResponse.result.groupPage.pages
                if(groupBuyingBeanBaseResponse.result.groupPage.list.size>0) {
                    // Only a first-page result replaces what is shown; later pages are added after
                    // it.
                    if (page == 1) //清空原始的缓存数据
                        adapter!!.clear()
                    if (groupBuyingBeanBaseResponse.result.bannerList != null &&groupBuyingBeanBaseResponse.result.bannerList.size>0) {
                        adapter!!.setDataBanner( groupBuyingBeanBaseResponse.result.bannerList)
                    }
                    if (groupBuyingBeanBaseResponse.result.groupPage.list != null &&groupBuyingBeanBaseResponse.result.groupPage.list.size>0) {
                        adapter!!.setData( groupBuyingBeanBaseResponse.result.groupPage.list)
                    }
                }else{
                    // An empty later page leaves the existing rows as they are; only an empty
                    // first page shows the empty state.
                    if (page == 1)
                    {
                        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                    }
                }
            }
            // Runs for every response code, so the refresh indicator stops even when the code is
            // not 200 and nothing else changes.
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
        }) { throwable: Throwable? ->
            if (view?.findViewById<PullRefreshView>(R.id.pull_refresh_view) == null) return@subscribe
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
            // On a request or parsing error, the refresh indicator is stopped and the error state
            // is shown with the throwable.
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showError(throwable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_buying, container,false)
    }
}
