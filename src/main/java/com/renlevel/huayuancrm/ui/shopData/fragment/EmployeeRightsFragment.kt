/*
 * Shows a paged list of card-authorisation records in a pull-to-refresh view, loading one page of
 * pageSize rows per request. initView sets up the view and its listeners and triggers the first
 * load. Pull-to-refresh, the retry click and load-more all reset or advance page and then call
 * lead, which posts the page request. The response handlers update the list, number and the
 * indicators on the main thread, so page and number are shared state between the listeners and the
 * callbacks.
 */
package com.renlevel.huayuancrm.ui.shopData.fragment

import android.os.Bundle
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
import com.renlevel.huayuancrm.ui.shopData.adapter.EmpliyeStaffListAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 员工权限
 */
class EmployeeRightsFragment : BasePresenterFragment() {
    private var adapter: EmpliyeStaffListAdapter? = null
    var pageSize: Int = 30
    var page: Int = 1
    /**
     * Total page count from the last successful response; it starts at 1, so a load-more before
     * the first reply just ends the load-more.
     */
    var number: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_employee_rights, container, false)
    }

    /**
     * The adapter must be created and attached before lead runs, because the response callback
     * dereferences adapter with !!.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .showLoading()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = EmpliyeStaffListAdapter()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setAdapter(adapter!!)

        lead()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setOnRefreshListener {
                // Refreshing restarts from the first page, so the next successful non-empty
                // response clears the adapter before setting the new rows.
                page = 1
                lead()
            }
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .refresh(object :
                View.OnClickListener {

                // Retry handler from the view's refresh hook; it shows the loading state again and
                // reloads page 1.
                override fun onClick(v: View?) {
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .showLoading()
                    page = 1
                    lead()
                }

            })
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setLoadmoreListener {
                // Example: with number = 3, load-more moves page 1 to 2 and then 2 to 3; at page 3
                // it only finishes the load-more without a request.
                if (page < number) {
                    page++
                    lead()
                } else {
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .finishLoadmore()
                }
            }

        adapter!!.setOnClickListenerItem { v, position ->

        }


    }

    /**
     * Builds the request body from pageSize and the current page, encodes it with Util.encodeGson,
     * and handles the reply on the main thread.
     */
    private fun lead() {
        val map: HashMap<String, Any?> = hashMapOf<String, Any?>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        Api().getInstanceGson().cardAuth(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<CardAuthBean>> {
                // The reply can arrive after the fragment's view is destroyed, and requireView
                // would then throw, so the handler stops here.
                if (view == null) return@Consumer
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                    .finishLoading()
                if (it.code == 200) {
                    // The server's page count caps later load-more requests.
                    number = it.result.cardPage.pages
                    if (it.result.cardPage.list.size > 0) {
                        // Only page 1 replaces the existing rows; later pages are set without
                        // clearing.
                        if (page == 1) {
                            adapter!!.clear()
                        }
                        adapter!!.setData(it.result.cardPage.list)
                    }
                    // An empty first page shows the empty state; an empty later page leaves the
                    // current rows as they are.
                    if (page == 1) {
                        if (it.result.cardPage.list.size == 0) {
                            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                                .showEmpty("")
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .finishRefresh()
                } else {
                    // A non-200 code shows the message, stops the refresh indicator and steps page
                    // back so the same page is requested again.
                    ToastUtil.show(it.message)
                    if (page > 1) page--
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .finishRefresh()
                }
            }, Consumer<Throwable> {
                // Errors stop the loading view and refresh spinner, show the message, and step
                // page back so the same page is requested again.
                if (page > 1) page--
                if (view == null) return@Consumer
                // Some throwables carry no message, so their toString text is shown instead.
                ToastUtil.show(it.message ?: it.toString())
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                    .finishLoading()
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                    .finishRefresh()
            })
    }

}
