/*
 * Shows a paged, pull-to-refresh list of headline items, filtered by typeid, in a vertical list.
 * Each reload first asks for up to 3 pinned items (top = true). When that answer arrives, it asks
 * for page 1 of the regular list (top = false, 30 per page). Pinned and page-1 items build up in
 * headList, which is handed to the adapter only when the regular answer arrives. Later pages are
 * appended. A LoginEvent reloads everything from page 1.
 */
package com.renlevel.huayuancrm.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.adapter.HomeHeadLinesAdapter
import com.renlevel.huayuancrm.ui.home.fragment.event.HeadLineBean
import com.renlevel.huayuancrm.ui.home.fragment.event.HeadLineModule
import com.renlevel.huayuancrm.ui.home.fragment.event.RespHeadLineBean
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeTopLineFragment : BasePresenterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_topline, container, false)
    }

    /**
     * Sent unchanged as the "typeid" request field, so it must be set before initView issues the
     * first request.
     */
    public var typeid: String = ""
    /**
     * Sent as pageNum; page 1 replaces the adapter data, and any higher page is appended to it.
     */
    var page = 1


    var mAdapter: HomeHeadLinesAdapter? = null

    /**
     * Holds the pinned and page-1 modules in arrival order. It must be cleared before every
     * reload, or old rows stay in the next setNewData call.
     */
    var headList: ArrayList<HeadLineModule> = ArrayList()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mAdapter = HomeHeadLinesAdapter(currentActivity)
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(manager)
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(mAdapter!!)


        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        // Pull-to-refresh restarts the full cycle: pinned items first, then the regular list.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                headList.clear()
                page = 1
                getHeadLineList(true, 3)
            }
        })
        // The retry click on the error view asks only for the regular list (top = false), so
        // pinned items are not requested again on this path.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh(object : View.OnClickListener {
            override fun onClick(v: View) {
                headList.clear()
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
                page = 1
                getHeadLineList(false, 3)
            }
        })
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // page is raised before the call, so pageNum names the next page and
                // getHeadLineModule appends rather than replaces.
                page++
                getHeadLineList(false, 30)
            }
        })


        getHeadLineList(true, 3)
    }

    /**
     * After a login the pinned and regular lists are requested again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        headList.clear()
        page = 1
        getHeadLineList(true, 3)
    }

    /**
     * top chooses pinned or regular items, and pageSize caps the count; the current page, typeid
     * and both arguments are sent Gson-encoded. The request is added through addDisposable, and
     * its result is handled on the main thread.
     */
    fun getHeadLineList(top: Boolean, pageSize: Int) {
        val map: MutableMap<String, Any> = HashMap()
        Log.i("test", typeid)
        map["typeid"] = typeid
        map["top"] = top
        map["pageSize"] = pageSize
        map["pageNum"] = page
        addDisposable(Api().instanceGson.headLineList(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<RespHeadLineBean>> {
                override fun accept(request: BaseResponse<RespHeadLineBean>) {
                    // Both indicators are closed on every response, before the code is checked.
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                    if (request.code == 200) {
                        if (request.result.list.isNotEmpty()) {
                            getHeadLineModule(request.result.list, top)
                        } else {
                            // An empty regular page ends load-more; an empty pinned answer simply
                            // moves on to the chained regular request.
                            if (!top) {
                                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
                            }
                        }
                    } else {
                        ToastUtil.show(request.message)
                    }
                    // after the pinned items, load the regular list
                    if (top){
                        // This chained request runs whether or not the pinned answer had code 200.
                        // The error consumer below does not chain, so a failed pinned request
                        // leaves the regular list unrequested.
                        getHeadLineList(false,30)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable?) {
                    if (requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view) != null) {
                        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                        if (e != null) {
                            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showError(e)
                        }
                    }
                }
            }))
    }

    /**
     * Maps each bean to a row type. showType 3 gives type 4; otherwise the picture count picks the
     * type. For example, 2 pictures give type 2, while 0 or 4 pictures fall back to type 1.
     */
    fun getHeadLineModule(request: List<HeadLineBean>, top: Boolean) {
        val listNews = ArrayList<HeadLineModule>()
        for (bean in request) {
            val module = HeadLineModule()
            if (3 == bean.showType) {
                module.type = 4
            } else {
                when (bean.pic.size) {
                    1 -> {
                        module.type = 1
                    }
                    2 -> {
                        module.type = 2
                    }
                    3 -> {
                        module.type = 3
                    }
                    else -> {
                        module.type = 1
                    }
                }
            }
            module.data = bean
            // Items from later pages are collected separately for addData, and page-1 items join
            // headList next to any pinned ones.
            if (page>1){
                listNews.add(module)
            }else{
                headList.add(module)
            }
        }
        // Pinned results never reach the adapter by themselves. With 3 pinned and 30 regular items
        // on page 1, setNewData receives all 33 rows, pinned first.
        if (!top){
            if (page==1){
                mAdapter?.setNewData(headList)
            } else{
                mAdapter?.addData(listNews)
            }
        }

    }
}
