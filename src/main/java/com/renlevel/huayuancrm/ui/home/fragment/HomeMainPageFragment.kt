/*
 * Shows the home screen as a pull-to-refresh list. The first load or a refresh fetches the home
 * sections (banners, icon grid, vertical-screen entries, article types and subject cards) and then
 * chains a request for the first page of goods. Load-more fetches later goods pages on their own.
 * The shared fields page and number control paging: page is reset to 1 before each home load and
 * raised on load-more, and number is overwritten with the page count that each goods response
 * reports. The classify icon and the search views open other screens.
 */
package com.renlevel.huayuancrm.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.ClassifyActivity
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.HomeMainAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean
import com.renlevel.huayuancrm.ui.search.SearchShopActivity
import com.renlevel.huayuancrm.ui.search.bean.ListBean
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap

class HomeMainPageFragment : BasePresenterFragment(), IEventBus, View.OnClickListener {

    var adapter: HomeMainAdapter? = null
    /**
     * Sent as pageSize with every goods request, on both the home path and the load-more path.
     */
    var pageSize = 40
    var page = 1
    /**
     * Total page count taken from the latest goods response. It starts at 1, so a load-more before
     * any response has arrived finishes at once, because 1 < 1 is false.
     */
    var number = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_main_home_page,
                container,
                false
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getCurrentActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        adapter = HomeMainAdapter()
        val linearLayoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                .layoutManager = linearLayoutManager
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                .adapter = adapter!!
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                .showLoading()
        // Pull-to-refresh sets page back to 1 so that homeIndex clears the adapter and goodsList
        // before it reloads.
        requireView().findViewById<PullRefreshView>(
                R.id.pull_refresh_view
        ).setOnRefreshListener {
            page = 1

            homeIndex()
        }

        // This second callback also shows the loading state first, then reloads from page 1 in the
        // same way as pull-to-refresh.
        requireView().findViewById<PullRefreshView>(
                R.id.pull_refresh_view
        ).refresh {
            requireView().findViewById<PullRefreshView>(
                    R.id.pull_refresh_view
            ).showLoading()
            page = 1
            homeIndex()
        }

        requireView().findViewById<PullRefreshView>(
                R.id.pull_refresh_view
        ).setLoadmoreListener {
            // Worked example: after a response reports pages = 3, load-more moves page from 1 to
            // 2, then from 2 to 3. A further load-more at page 3 only ends the spinner and sends
            // no request.
            if (page < number) {
                page++
                listPage()
            } else {
                requireView().findViewById<PullRefreshView>(
                        R.id.pull_refresh_view
                )
                        .finishLoadmore()
            }
        }



        // Both views use this fragment as their listener, so their clicks go to onClick.
        requireView().findViewById<ImageView>(R.id.iv_classfity)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_search)?.setOnClickListener(this)


        requireView().findViewById<Button>(R.id.bt_get_searchShop).setOnClickListener {
            SearchShopActivity.open(activity)
        }


        // First load. page is still 1 here, so both the home sections and goods page 1 are
        // requested.
        homeIndex()


    }

    /**
     * Items collected on the home path. The whole list is handed to setDataGoods each time, so it
     * is cleared whenever page is 1 to avoid duplicates.
     */
    var goodsList = ArrayList<ListBean>()

    fun homeIndex() {
        // Skips the request when the list view cannot be found.
        if (requireView().findViewById<PullRefreshView>(
                        R.id.pull_refresh_view
                ) == null
        ) {
            return
        }
        // Load the home sections first, then chain the first page of goods
        addDisposable(Api().getInstanceGson().homeIndex()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { t: BaseResponse<HomeIndexBean> ->
                    if (page == 1) {
                        // On page 1 both the adapter and goodsList are emptied, so the reload
                        // replaces the old rows instead of adding to them.
                        adapter?.clear()
                        goodsList.clear()
                    }
                    // The banner and subject sections are set only when their lists are non-empty.
                    if (t.result.bannerList.size > 0) {
                        adapter?.setDataBanner(t.result.bannerList)
                    }
                    // The icon grid is set every time, even when iconList is empty.
                    adapter?.setHomeGrid("grid", t.result.iconList)

                    val verticalScreenList = t.result.verticalScreenList
                    if (!verticalScreenList.isEmpty()) {
                        // The vertical-screen list is wrapped in a single ListBean and added to
                        // goodsList before any goods items, so it goes to the adapter through
                        // setDataGoods ahead of them.
                        val listBean = ListBean()
                        listBean.bannerList = t.result.verticalScreenList
                        goodsList.add(listBean)
                    }

                    val articleTypeList = t.result.articleTypeList
                    if (!articleTypeList.isEmpty()) {
                        adapter?.setHomeNews(t.result.articleTypeList)
                    }

                    if (t.result.subjectList.size > 0) {
                        adapter?.setCardListBanner(t.result.subjectList)
                    }

                    // The goods request is built inside flatMap, so it starts only after the home
                    // response arrives and uses the page value at that moment.
                    val map = HashMap<String, Any>()
                    map["pageNum"] = page
                    map["pageSize"] = pageSize
                    // flatMap returns this Observable, so the subscriber below receives the goods
                    // response, not the home response.
                    Api().getInstanceGson().indexGoods(Util.encodeGson(map))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { it ->
                            requireView().findViewById<PullRefreshView>(
                                    R.id.pull_refresh_view
                            ).finishLoading()
                            // Only code 200 counts as success. Any other code shows the server
                            // message as a toast and adds nothing.
                            if (it.code == 200) {
                                number = it.result.goodsList.pages
                                it.result.goodsList.list.forEach {

                                    goodsList.add(it)
                                }
                                // Passes the whole accumulated goodsList, including the
                                // vertical-screen entry added above.
                                adapter?.setDataGoods(goodsList)


                                if (page == 1) {
                                    // The empty state appears only on page 1, when the goods list
                                    // is empty and the adapter's listSize is also 0.
                                    if (it.result.goodsList.list.size == 0 && adapter!!.listSize == 0) {
                                        requireView().findViewById<PullRefreshView>(
                                                R.id.pull_refresh_view
                                        ).showEmpty("")
                                    }
                                }
                            } else {
                                ToastUtil.show(it.message)
                            }
                            // The refresh indicator is ended on both the success path and the
                            // non-200 path.
                            requireView().findViewById<PullRefreshView>(
                                    R.id.pull_refresh_view
                            ).finishRefresh()
                        },
                        {
                            // On a failed request, the refresh is ended and the error is handed to
                            // the view, but only if the view can still be found.
                            if (requireView().findViewById<PullRefreshView>(
                                            R.id.pull_refresh_view
                                    ) != null
                            ) {
                                it.message
                                requireView().findViewById<PullRefreshView>(
                                        R.id.pull_refresh_view
                                ).finishRefresh()
                                requireView().findViewById<PullRefreshView>(
                                        R.id.pull_refresh_view
                                )
                                        .showError(it)
                            }
                        }
                ))
    }


    /**
     * Load-more path. It requests only the goods page given by the current page value and does not
     * fetch the home sections.
     */
    fun listPage() {
        if (requireView().findViewById<PullRefreshView>(
                        R.id.pull_refresh_view
                ) == null
        ) {
            return
        }
        val map = HashMap<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = pageSize

        addDisposable(Api().getInstanceGson().indexGoods(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { it ->
                            requireView().findViewById<PullRefreshView>(
                                    R.id.pull_refresh_view
                            ).finishLoading()
                            if (it.code == 200) {
                                // Refreshes the page count so the load-more check compares against
                                // the latest total.
                                number = it.result.goodsList.pages
                                // Hands the adapter only this page's items. goodsList is not
                                // extended here.
                                adapter!!.setDataGoods(it.result.goodsList.list)
                            } else {
                                ToastUtil.show(it.message)
                            }
                            requireView().findViewById<PullRefreshView>(
                                    R.id.pull_refresh_view
                            ).finishRefresh()


                        },
                        {
                            // On a failed request, the same guard as in homeIndex applies before
                            // the refresh is ended and the error is shown.
                            if (requireView().findViewById<PullRefreshView>(
                                            R.id.pull_refresh_view
                                    ) != null
                            ) {
                                requireView().findViewById<PullRefreshView>(
                                        R.id.pull_refresh_view
                                ).finishRefresh()
                                requireView().findViewById<PullRefreshView>(
                                        R.id.pull_refresh_view
                                )
                                        .showError(it)
                            }
                        }
                ))

    }


    /**
     * Handles clicks from the two views registered in initView. Any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_classfity -> {
                (activity)?.let {
                    // Opens the classify screen only while the fragment has a host activity.
                    ClassifyActivity.open(it)
                }
            }

            R.id.ll_search -> {
                // The search layout opens the same screen as the bt_get_searchShop button.
                SearchShopActivity.open(activity)
            }
        }
    }


}
