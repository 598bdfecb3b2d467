/*
 * Shows a paged list of AI time records inside a pull-to-refresh view, fetching 30 records per
 * request. initView wires the pull-to-refresh, click-to-retry and load-more listeners to
 * supplierGood, which sends pageSize and pageNum as JSON and feeds the result to the adapter. The
 * shared page and number fields hold the current page and the server's page count, and load-more
 * stops once page reaches number. Tapping an item hides it on the server and reloads from page 1.
 * Becoming visible reloads only when the FastData AI flag is set, then clears the flag and posts
 * AiShowBean.
 */
package com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment

import android.graphics.Color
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
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.event.AiShowBean
import com.renlevel.huayuancrm.ui.home.fragment.event.AiTimeBean
import com.renlevel.huayuancrm.ui.shopData.adapter.AiTimListAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class AIBeanchFragment : BasePresenterFragment() {

    var adapterShop: AiTimListAdapter? = null

    override   fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_a_i_beanch, container, false)
    }
    /**
     * pageSize is sent with every request. page is 1-based. number holds the page count from the
     * last successful response, and starting it at 1 means load-more does nothing before the first
     * response arrives.
     */
    var pageSize = 30
    var page = 1
    var number: Int = 1
    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setBackgroundColor(Color.parseColor("#f1f1f1"))
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener { refreshLayout ->
            page = 1
            supplierGood()
        }
        adapterShop = AiTimListAdapter()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(LinearLayoutManager(currentActivity))
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh(View.OnClickListener {
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            supplierGood()
        })
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener { refreshLayout ->
            if (page < number) {
                page++
                supplierGood()
            } else {
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
            }
        }

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(adapterShop)
        if (adapterShop == null) {
            throw  NullPointerException()
        }
        // The listener's value is sent as userId. Success reloads from page 1 so the hidden entry
        // drops out, and failure shows the error in the list view.
        adapterShop!!.setOnClickListenerItem(AiTimListAdapter.OnClickListenerItem {
            val map = HashMap<String, Any>()
            map["userId"] = it
            Api().getInstanceGson()!!.aiTimeHide(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer {
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
                    page = 1
                    supplierGood()
                }, Consumer {
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showError(it)
                })
        })
        supplierGood()

    }


    internal fun supplierGood() {
        val map = HashMap<String, Any>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        // Results are observed on the main thread because both callbacks touch views.
        Api().getInstanceGson()!!.aiTime(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response: BaseResponse<AiTimeBean> ->
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                    if (response.code == 200) {
                        // number is refreshed on every success so load-more uses the latest page
                        // count.
                        number = response.result.recordPage.pages
                        // Only the first page clears the existing rows, so a refresh replaces the
                        // list while later pages are added to the rows already shown.
                        if (page == 1) {
                            if (adapterShop == null) {
                                throw  NullPointerException()
                            }
                            adapterShop!!.clear()
                        }
                        if (page == 1) {
                            // An empty first page switches to the empty state; an empty later page
                            // gets no special handling.
                            if (response.result.recordPage.list.size == 0) {
                                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                            }
                        }
                        if (adapterShop == null) {
                            throw  NullPointerException()
                        }
                        adapterShop!!.setData(response.result.recordPage.list)                    } else {
                        // A non-200 code shows the server message and leaves the adapter
                        // unchanged; finishRefresh still runs in both cases.
                        ToastUtil.show(response.message)
                    }
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                },
                Consumer { throwable: Throwable ->
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showError(throwable)
                })
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (getUserVisibleHint()) {
            // reload only when a refresh of the AI list was requested elsewhere
            if(FastData.getAiShow()){
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
                page = 1
                supplierGood()
            }
            // The flag is cleared whether or not a reload happened, so later visibility changes do
            // not reload again until it is set elsewhere.
            FastData.setAiShow(false)
            // The emitted flag value is ignored; this only posts AiShowBean on the main thread.
            Observable.just(FastData.getAiShow()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                Consumer {
                    EventBus.getDefault().post(AiShowBean())
                },
                Consumer {
                    Log.d("TAG", "", it)
                })
        }
    }

    /**
     * Public entry point that shows the loading state and reloads from page 1.
     */
    fun setRefresh() {
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        page = 1
        supplierGood()
    }
}
