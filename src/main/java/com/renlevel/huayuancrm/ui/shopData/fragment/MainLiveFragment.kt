/*
 * Shows a user's live rooms in a three-column pull-to-refresh grid, fetched page by page from the
 * personal list endpoint with type "1" and the fragment's userId. initView sets up the grid and
 * the refresh, retry and load-more listeners, and each of these ends in liveListPage. They share
 * two fields: page is the page to request next, and number is the page count from the last
 * successful reply. Tapping a video opens the recommended-live player with every live item and the
 * tapped one's index. An EventBus subscriber copies updated counters from the player back onto
 * matching rooms.
 */
package com.renlevel.huayuancrm.ui.shopData.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.views.GridItemDecoration
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity
import com.renlevel.huayuancrm.ui.live.bean.VideoListRelBean
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean
import com.renlevel.huayuancrm.ui.shopData.adapter.MainLiveAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_main_all.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainLiveFragment(var userId:String = "") : BasePresenterFragment() {

    init {
        // Kept in the arguments too, so a fragment that the system recreates through the no-arg
        // constructor reads it back in initView.
        arguments = Bundle().apply { putString("userId", userId) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_main_all, container, false)
    }
    var adapter: MainLiveAdapter? = null
    /**
     * Rows requested per call, sent as pageSize.
     */
    var pageSize = 30
    /**
     * 1-based page sent as pageNum; pull-to-refresh resets it to 1.
     */
    var page = 1
    /**
     * Page count last reported by the server; load-more uses it as the upper bound.
     */
    var number = 1

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The argument wins over the constructor value, which is only the fallback default, so a
        // recreated fragment still gets the id.
        userId = requireArguments().getString("userId", userId)
        currentActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        recyclerview.showLoading()
        recyclerview.setLayoutManager(GridLayoutManager(currentActivity, 3))
        adapter = MainLiveAdapter()
        recyclerview.setAdapter(adapter!!)
        recyclerview.addItemDecoration(GridItemDecoration(10, false))
        liveListPage()
        recyclerview!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                liveListPage()
            }
        })
        // Retry from the error or empty view refetches the current page without resetting it to 1.
        recyclerview!!.refresh {
            recyclerview!!.showLoading()
            liveListPage()
        }
        recyclerview!!.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With page 2 and number 3, load-more requests page 3; at page 3 it only closes
                // the spinner.
                if (page < number) {
                    page++
                    liveListPage()
                } else {
                    recyclerview!!.finishLoadmore()
                }
            }
        })
        adapter!!.setOnClickListenerVideoItem(object :
            MainLiveAdapter.OnClickListenerVideoItem {
            override fun onClickListener(bean: VideoPlayBean?, model: EpoxyModel<Any>) {
                adapter!!.getPosition(model)
                // Index of the tapped room among the live videos passed to the player
                var num = 0
                val list: MutableList<VideoPlayBean> = ArrayList()
                for (item in adapter!!.list) {
                    if (item.type == 3) {
                        list.add(item.video)
                        // If several items share the room id, the index of the last match is kept.
                        if (item.video.roomId == bean!!.roomId) {
                            num = list.size - 1
                        }
                    }
                }
                // The current page and page count travel with the list and index.
                RecommendLiveActivity.open(
                    context,
                    list,
                    "liveVideo",
                    page,
                    number,
                    num,
                    bean!!.userId
                )
            }
        })
    }

    /**
     * Builds the query map, encodes it with Util.encodeGson and handles the reply on the main
     * thread; the null checks on recyclerview skip all UI work once the view is gone.
     */
    fun liveListPage() {
        val param: MutableMap<String?, Any?> =HashMap()
        param["pageSize"] = pageSize
        param["pageNum"] = page
        param["type"] = "1"
        param["userId"] = userId
        Api().getInstanceGson()
            .personalList(Util.encodeGson(param))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({response: BaseResponse<PersonalListBean> ->
                if (recyclerview != null) {
                    recyclerview.finishLoading()
                    if (response.code == 200) {
                        // The page count is refreshed on every 200 reply, so load-more bounds
                        // follow the latest server total.
                        number = response.result.contentPage.pages
                        if (response.result.contentPage.list.size > 0) {
                            // Only page 1 clears the adapter before setData, so a refresh replaces
                            // the grid while later pages are handed to the existing contents.
                            if (page == 1) adapter!!.clear()
                            adapter!!.setData(response.result.contentPage.list)
                        } else {
                            // An empty later page changes nothing; only an empty first page shows
                            // the empty state.
                            if (page == 1) {
                                recyclerview.showEmpty("")
                            }
                        }
                    }
                    // Runs for any reply code, so a non-200 reply still stops the refresh spinner
                    // with the data unchanged.
                    recyclerview.finishRefresh()
                }
            }) { e: Throwable ->
                if (recyclerview != null) {
                    // On a failed request the spinner is stopped and the error view shown with the
                    // throwable.
                    recyclerview.finishRefresh()
                    recyclerview.showError(e)
                }
            }
    }

    // Copies updated counters and collect flags back onto the matching live rooms
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeEvent: VideoListRelBean) {
        for (bean in homeEvent.list) {
            if (adapter != null) {
                for (item in adapter!!.list) {
                    if (item.type == 3) {
                        if (item.video.roomId == bean.roomId) {
                            item.video.viewNum = bean.viewNum2
                            item.video.commentNum = bean.commentNum2
                            item.video.collectNum = bean.collectNum2
                            item.video.userCollectFlag = bean.userCollectFlag
                            item.video.collectFlag = bean.collectFlag
                        }
                    }
                }
            }
        }
    }
}
