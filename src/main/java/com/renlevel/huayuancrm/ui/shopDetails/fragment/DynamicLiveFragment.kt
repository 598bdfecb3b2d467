/*
 * Shows one company's live items in a two-column grid with pull-to-refresh, load-more and a retry
 * action. The page and number fields control paging: refresh resets page to 1, and load-more
 * raises page only while it is below number, the page total from the last successful response. For
 * each response, the adapter is cleared only when page is 1. The PullRefreshView moves between
 * loading, content, empty and error states based on the result. companyId must be set before
 * initView, because the first request is sent there.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.adapter.LivePlayAdapter
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

class DynamicLiveFragment : BasePresenterFragment() {
    var adapter: LivePlayAdapter? = null
    /**
     * Items per request, sent as pageSize.
     */
    var pageSize = 30
    /**
     * 1-based page to request next, sent as pageNum.
     */
    var page = 1
    /**
     * Total pages from the last 200 response. It starts at 1, so load-more before any response
     * only finishes the load-more gesture.
     */
    var number = 1
    var companyId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dynamic_live, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // The loading state is shown before the first request, and finishLoading in the response
        // callback ends it.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).layoutManager =
            GridLayoutManager(context, 2)
        adapter = LivePlayAdapter()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).adapter = adapter!!
        liveListPage()

        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the response clear the adapter before new data is set.
                page = 1
                liveListPage()
            }
        })
        // Retry action: it shows loading again and requests the current page without resetting it.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview)
            .refresh(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
                liveListPage()
            }
        })
        requireView().findViewById<PullRefreshView>(R.id.recyclerview)
            .setLoadmoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Example: with page 2 and number 3, page 3 is requested; with page 3 and
                    // number 3, no request is made and load-more finishes.
                    if (page < number) {
                        page = page + 1
                        liveListPage()
                    } else {
                        requireView().findViewById<PullRefreshView>(R.id.recyclerview)
                            .finishLoadmore()
                    }

                }

            })


    }

    fun liveListPage() {
        // The map is encoded by Util.encodeGson and passed to supplierLive.
        val params: MutableMap<String, Any> = HashMap()
        params["pageSize"] = pageSize //每页个数
        params["pageNum"] = page //页码
        params["companyId"] = companyId
        addDisposable(Api()
            .instanceGson
            .supplierLive(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: BaseResponse<LivePageBean> ->
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoading()
                    // A non-200 code leaves the list and number unchanged; only loading and
                    // refresh are ended.
                    if (response.code == 200) {
                        number = (response.result.livePage.pages)
                        if (response.result.livePage.list.size > 0) {
                            // Only the first page replaces existing items. Later pages call
                            // setData without clearing.
                            if (page == 1) {
                                adapter!!.clear()
                            }
                            adapter!!.setData(response.result.livePage.list)
                        } else if (page == 1) {
                            requireView().findViewById<PullRefreshView>(R.id.recyclerview)
                                .showEmpty("")
                        }
                    }

                    // Runs for both 200 and non-200 codes, so a pull-to-refresh always ends when a
                    // response arrives.
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                },
                { e: Throwable ->
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                    // These callbacks run on the main thread and call requireView(). The request is
                    // disposed in onDestroyView, so they do not run after the view is destroyed.
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).showError(e)

                }))
    }

}
