/*
 * Shows one user's dynamics as a paged list inside a PullRefreshView and fetches each page from
 * personalList. The page and number fields are shared by the pull-to-refresh, retry and load-more
 * listeners and by the response handler, which updates number from the server. Deleting an item
 * first asks for confirmation, and the item is removed from the adapter only after the server
 * accepts. Tapping a video item opens RecommendLiveActivity with the videos found in the list.
 * Counter updates that arrive as VideoListRelBean events are copied into the matching video beans.
 */
package com.renlevel.huayuancrm.ui.shopData.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity
import com.renlevel.huayuancrm.ui.live.bean.VideoListRelBean
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean
import com.renlevel.huayuancrm.ui.shopData.adapter.MainAllAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.PersonalListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

/**
 * 全部动态
 */
class MainAllFragment(var userId: String = ""): BasePresenterFragment(), IEventBus {

    init {
        // Kept in the arguments too, so a fragment that the system recreates through the no-arg
        // constructor reads it back in initView.
        arguments = Bundle().apply { putString("userId", userId) }
    }

    var adapter: MainAllAdapter? = null
    /**
     * Number of items requested per page and sent as pageSize in every request.
     */
    var pageSize = 30
    /**
     * 1-based page number that the next request asks for. Pull-to-refresh resets it to 1, and
     * load-more increases it before fetching.
     */
    var page = 1
    /**
     * Total page count taken from the last 200 response (contentPage.pages). Load-more fetches
     * only while page is less than this value.
     */
    var number = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_all, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Uses the constructor value when the arguments hold no userId.
        userId = requireArguments().getString("userId", userId)
        currentActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The loading state shown here is cleared by finishLoading in the success handler.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLayoutManager(
            LinearLayoutManager(
                currentActivity
            )
        )
        adapter = MainAllAdapter()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).adapter = adapter!!
        // The first load requests page 1, so the handler clears the adapter before adding the
        // results.
        liveListPage()
        // Setting page back to 1 makes the response replace the list instead of adding to it.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setOnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            liveListPage()
        }
        // A retry from the error or empty view keeps the current page number.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).refresh { v: View? ->
            requireView().findViewById<PullRefreshView>(
                R.id.recyclerview
            ).showLoading()
            liveListPage()
        }

        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLoadmoreListener { refreshLayout: RefreshLayout ->
            if (page < number) {
                page++
                liveListPage()
            } else {
                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoadmore()
            }
        }
        // The string s is the dynamic id. It is passed to dynamicRemove only if the user confirms
        // the dialog.
        adapter!!.setOnClickListenerItem(object : MainAllAdapter.OnClickListenerItem {
            override fun onClickListener(s: String, model: EpoxyModel<Any>) {
                AlertDialogUtil().show(
                    currentActivity,
                    "提示",
                    "是否删除动态？",
                    Consumer<String> { dynamicRemove(s, model) },
                    Consumer<String> { }
                )
            }
        })
        adapter!!.setOnClickListenerVideoItem(object : MainAllAdapter.OnClickListenerVideoItem{
            override fun onClickListener(bean: VideoPlayBean, model: EpoxyModel<Any>) {
                adapter!!.getPosition(model)
                // Collects only the type 3 items, so id is an index into this video-only list and
                // not an adapter position.
                val list = ArrayList<VideoPlayBean>()
                var id = 0
                var index = 0
                for (resultBean in adapter!!.list){
                    if (resultBean.type == 3){
                        list.add(resultBean.video)
                        // For example, with item types [1, 3, 2, 3] and a tap on the second video,
                        // id becomes 1. If no roomId matches, id stays 0.
                        if (resultBean.video.roomId == bean.roomId){
                            id = index
                        }
                        index++
                    }
                }
                // Passes the current page and number along with the list, which lets the opened
                // screen continue from the paging state loaded here.
                RecommendLiveActivity.open(context, list, "liveMain", page, number, id, bean.userId)
            }
        })
    }

    /**
     * 删除动态
     */
    fun dynamicRemove(dynamicId: String, model: EpoxyModel<Any>) {
        val map: MutableMap<String, Any> = HashMap()
        map["dynamicId"] = dynamicId
        Api().getInstanceGson().dynamicRemove(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response: BaseResponse<Any> ->
                    if (response.code == 200) {
                        // The model is removed locally only after the server answers 200, and the
                        // whole list is then redrawn.
                        adapter!!.data.remove(model)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        // Any other code shows the server message. A failed request is ignored
                        // without feedback.
                        ToastUtil.show(response.message)
                    }
                }, Consumer {
                }
            )
    }

    /**
     * 全部动态
     */
    fun liveListPage() {
        val map: MutableMap<String, Any> = HashMap()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        // type is always sent as "0" by this fragment.
        map["type"] = "0"
        map["userId"] = userId
        Api().getInstanceGson().personalList(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response: BaseResponse<PersonalListBean> ->
                    if (view?.findViewById<PullRefreshView?>(R.id.recyclerview) == null) {
                        return@Consumer
                    }
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoading()
                    if (response.code == 200) {
                        // number is updated on every 200 response, even when the page comes back
                        // empty.
                        number = response.result.contentPage.pages
                        if (response.result.contentPage.list.size > 0) {
                            // Clears the adapter only on page 1, so later pages are added to the
                            // existing items.
                            if (page == 1) {
                                adapter!!.clear()
                            }
                            adapter!!.setData(response.result.contentPage.list, "")
                        } else {
                            // An empty first page shows the empty state. An empty later page
                            // leaves the list as it is.
                            if (page == 1) {
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview)
                                    .showEmpty("")
                            }
                        }
                    }
                    // Runs for every code, including non-200 answers, which show no message.
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()

                },
                Consumer {e: Throwable ->
                    if (view?.findViewById<PullRefreshView?>(R.id.recyclerview) == null) {
                        return@Consumer
                    }
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                    // The error view's retry calls liveListPage again with the current page.
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).showError(e)
                }
            )
    }

    /**
     * Runs on the main thread. It changes the matching beans' counters and collect flags in place,
     * matching on roomId, and looks only at type 3 items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeEvent: VideoListRelBean) {
        for (resultBean in homeEvent.list) {
            if (adapter != null) {
                for (resultBean2 in adapter!!.list) {
                    if (resultBean2.type == 3) {
                        if (resultBean2.video.roomId == resultBean.roomId) {
                            resultBean2.video.setViewNum(resultBean.viewNum2)
                            resultBean2.video.setCommentNum(resultBean.commentNum2)
                            resultBean2.video.setCollectNum(resultBean.collectNum2)
                            resultBean2.video.setUserCollectFlag(resultBean.userCollectFlag)
                            resultBean2.video.setCollectFlag(resultBean.collectFlag)
                        }
                    }
                }
            }
        }
    }

}
