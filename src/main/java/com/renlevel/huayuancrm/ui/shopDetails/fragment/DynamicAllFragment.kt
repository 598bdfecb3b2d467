/*
 * Lists a company's live items followed by its dynamic posts in one refreshable RecyclerView.
 * listPage fetches the first page of live items and then calls liveListPage on success, on a
 * non-200 code, or on error. liveListPage fetches the current page of dynamics and hands them to
 * the adapter. Pull-to-refresh resets page to 1 and reruns that chain, while load-more advances
 * page and fetches dynamics only. Every request goes into disposables, which is cleared when the
 * view is destroyed.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DynamicTextAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_dynamic_all.*

class DynamicAllFragment : BasePresenterFragment() {
    // Created in initView; the !! uses elsewhere depend on initView having run first.
    var adapter: DynamicTextAdapter? = null
    // Screen width in pixels, passed to the adapter with the live rows.
    var wight = 0
    var companyId = "";
    // Used only by liveListPage; listPage sends a literal "30".
    var pageSize = 30
    // 1-based dynamics page. A value of 1 makes listPage clear the adapter before adding rows.
    var page = 1
    // Total page count from the most recent successful response; load-more compares page against
    // it.
    var number = 1
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dynamic_all, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val point = Point()
        currentActivity.windowManager.defaultDisplay.getSize(point)
        wight = point.x
        // Shows loading before the first request; liveListPage's success callback calls
        // finishLoading.
        recyclerview.showLoading()
        recyclerview.setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = DynamicTextAdapter()
        recyclerview.setAdapter(adapter!!)
        listPage()
        recyclerview.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1;
                listPage()
            }
        })
        // This click handler reruns the full live-then-dynamics chain without resetting page.
        recyclerview.refresh(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recyclerview.showLoading()
                listPage()
            }
        })
        recyclerview.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Example: with number=3 and page=2, page becomes 3 and dynamics page 3 is
                // fetched. On the next load-more, 3 < 3 is false, so loading finishes with no
                // request.
                if (page < number) {
                    page++
                    liveListPage()
                } else {
                    recyclerview.finishLoadmore()
                }
            }
        })
    }

    //直播
    fun listPage() {
        // Always asks for page 1 with 30 items, sent as strings, whatever the page field holds.
        val map = HashMap<String, Any>()
        map.put("pageSize", "30")
        map.put("pageNum", "1")
        map.put("companyId", companyId)
        disposables.add(Api().instanceGson.supplierLive(
            Util.encodeGson(
                map
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.code == 200) {
                        // Set from the live page count here; a 200 response in liveListPage then
                        // overwrites it with the dynamics page count.
                        number = it.result.livePage.pages
                        // Clearing only on page 1 makes a refresh replace the rows instead of
                        // stacking them.
                        if (page == 1) {
                            adapter!!.clear()
                        }
                        if (it.result.livePage.list.size > 0) {
                            adapter!!.setDataLive(it.result.livePage.list, wight)
                        }

                        // Chained here so the dynamic rows come after the live rows.
                        liveListPage()

                    } else {
                        if (page == 1) {
                            adapter!!.clear()
                        }
                        liveListPage()
                    }
                },
                {
                    // A failed live request still clears on page 1 and still loads dynamics, so
                    // that failure does not block them.
                    if (page == 1) {
                        adapter!!.clear()
                    }
                    liveListPage()
                }))
    }

    //动态
    fun liveListPage() {
        val map = HashMap<String, Any>()
        // Sent as Int values, unlike the string values in listPage.
        map.put("pageSize", pageSize)
        map.put("pageNum", page)
        map.put("companyId", companyId)
        disposables.add(Api().instanceGson.supplierDynamic(
            Util.encodeGson(
                map
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs for every response that reaches this callback, including non-200 codes.
                    recyclerview.finishLoading()
                    if (it.code == 200) {
                        number = it.result.dynamics.pages
                        if (it.result.dynamics.list.size > 0) {
                            // The company id is handed to the adapter before the rows it applies
                            // to.
                            adapter!!.setDataCompanyId(companyId)
                            adapter!!.setData(it.result.dynamics.list)
                        } else {
                            // The empty view appears only when the first dynamic page is empty
                            // and no live rows were added.
                            if (page == 1 && adapter!!.itemCount == 0) {
                                recyclerview.showEmpty("")
                            }
                        }
                    }

                    // Ends a pull-to-refresh after any response, whatever its code.
                    recyclerview.finishRefresh()
                },
                {
                    recyclerview.finishRefresh()
                    // Shows the error state with the throwable after stopping the refresh.
                    recyclerview.showError(it)
                }))
    }

}
