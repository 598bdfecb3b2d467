/*
 * Shows a paged list of leads under header sections (tops, banners, cards) inside a
 * PullRefreshView. A full load from lead() chains the header request into the first list request,
 * and load-more pages go through leadIndex(). page, pageSize and number are the shared paging
 * state. Every full reload (first show, pull-to-refresh, the refresh click and HeadLinesEvent)
 * first sets page to 1. number is taken from the server's page count and decides whether another
 * page may be fetched.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.LeadAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HeadLinesEvent
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadBean
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that owns the lead list and its paging state, and reloads when a HeadLinesEvent
 * arrives.
 */
class FollowFragment : BasePresenterFragment(), IEventBus {

    /**
     * Created in initView and dereferenced with !! afterwards, so lead() and leadIndex() must not
     * run before initView.
     */
    private var adapter: LeadAdapter? = null

    /**
     * 每页多少条数据
     */
    var pageSize = 30

    /**
     * 当前第几页
     */
    var page = 1

    /**
     * 总页数
     */
    var number = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_follow, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Shows the loading state until the first response calls finishLoading.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setLayoutManager(LinearLayoutManager(activity))

        adapter = LeadAdapter()

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(adapter!!)


        // Initial full load; page still holds its default of 1 here.
        lead()

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // A pull-to-refresh always restarts from the first page, which makes lead()
                    // clear and rebuild the adapter.
                    page = 1
                    lead()
                }

            })


        // The click listener passed to refresh shows loading again and reloads from page 1, the
        // same way a pull-to-refresh does.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .refresh(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .showLoading()
                    page = 1
                    lead()
                }

            })

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
            .setLoadmoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // number starts at 1, so load-more is refused until a response reports pages.
                    // With pages = 3, pulls move page from 1 to 2 to 3, and the next pull only
                    // finishes the load-more.
                    if (page < number) {
                        page += 1
                        leadIndex()
                    } else {
                        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                            .finishLoadmore()
                    }
                }
            })


    }

    /**
     * 加载当前页的列表数据
     */
    private fun leadIndex() {
        // Request body is the map JSON-encoded by Util.encodeGson, with keys pageSize and pageNum.
        val prama = HashMap<String, Any>()
        prama["pageSize"] = pageSize
        prama["pageNum"] = page
        // The response can arrive after the fragment's view is destroyed. The subscriber therefore
        // returns when view is null, before it touches the PullRefreshView.
        Api().getInstanceGson().leadIndex(Util.encodeGson(prama))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (view == null) return@subscribe
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                    .finishLoading()
                if (response.code == 200) {
                    // Total page count is refreshed on every successful page, so the load-more
                    // limit follows the server.
                    number = response.result.indexs.pages
                    if (response.result.indexs.list.size > 0) {
                        // Only page 1 replaces the adapter contents. Later pages are appended
                        // through setListIndex.
                        if (page == 1) {
                            adapter!!.clear()
                        }
                        adapter!!.setListIndex(response.result.indexs.list)
                    }
                    // Notified even when the page came back empty.
                    adapter!!.notifyDataSetChanged()
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .finishRefresh()
                } else {
                    // A non-200 code only shows the server's message.
                    ToastUtil.show(response.message)
                }
            }, { e ->
                view?.findViewById<PullRefreshView>(R.id.pull_refresh_view)
                    ?.finishRefresh()
            })
    }


    /**
     * 先加载头部内容（置顶、轮播、卡片），再加载列表数据
     */
    private fun lead() {
        if (requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view) == null) {
            return
        }
        // The first observeOn puts the flatMap on the main thread, so the adapter changes inside
        // it happen there.
        Api().getInstanceGson().lead().observeOn(AndroidSchedulers.mainThread())
            .flatMap(object : Function<BaseResponse<LeadBean>, Observable<BaseResponse<LeadListBean>>> {
                override fun apply(request: BaseResponse<LeadBean>): Observable<BaseResponse<LeadListBean>> {
                    if (request.code == 200) {

                        // Runs only when the header response is 200. It wipes the old headers and
                        // list items before they are rebuilt.
                        adapter!!.clear()
                        // Each header section is set only when it is non-null and non-empty.
                        // Otherwise the adapter keeps none for it.
                        if (request.result.tops != null) {
                            if (request.result.tops.isNotEmpty()) {
                                adapter!!.setTobs(request.result.tops)
                            }
                        }

                        if (request.result.banners != null) {
                            if (request.result.banners.isNotEmpty()) {
                                adapter!!.setBanner(request.result.banners)
                            }
                        }

                        if (request.result.cards != null) {
                            if (request.result.cards.isNotEmpty()) {
                                adapter!!.setCards(request.result.cards)
                            }
                        }

                    }
                    // The list request goes out whatever the header code was, using the current
                    // page and pageSize.
                    val prama = HashMap<String, Any>()
                    prama["pageSize"] = pageSize
                    prama["pageNum"] = page
                    // Returning this Observable makes the subscriber below receive the list
                    // response, not the header response.
                    return Api().getInstanceGson().leadIndex(Util.encodeGson(prama))
                }

            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->

                if (view?.findViewById<PullRefreshView>(R.id.pull_refresh_view) != null) {
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .finishLoading()
                    if (response.code == 200) {
                        number = response.result.indexs.pages
                        if (response.result.indexs.list.size > 0) {
                            // No clear here: a successful header step already cleared the adapter.
                            adapter!!.setListIndex(response.result.indexs.list)
                        }
                    } else {
                        ToastUtil.show(response.message)
                    }
                    // Notified on both success and non-200 codes, so the header sections set in
                    // the flatMap become visible either way.
                    adapter!!.notifyDataSetChanged()
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .finishRefresh()
                }
            }, Consumer<Throwable> { e ->
                if (view?.findViewById<PullRefreshView>(R.id.pull_refresh_view) != null) {
                    // Failures of either the header or the list request end here. The refresh is
                    // ended and the error view is shown with the throwable.
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                        .finishRefresh()

                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showError(e)
                }
            })

    }


    /**
     * EventBus delivers on the main thread, so the adapter is changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: HeadLinesEvent) {
        // A HeadLinesEvent triggers a full reload from the first page, like a pull-to-refresh.
        page = 1
        lead()
    }


}
