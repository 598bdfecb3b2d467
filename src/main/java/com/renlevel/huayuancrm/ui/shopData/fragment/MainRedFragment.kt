/*
 * Shows a paged, pull-to-refresh list of one user's entries fetched from personalList with type
 * "2", and lets the user delete an entry after confirming in a dialog. initView sets up the
 * PullRefreshView with a vertical list and MainAllAdapter, loads the first page, and wires
 * refresh, retry and load-more to liveListPage. The page and number fields are shared by those
 * listeners and the response handler. A deletion goes from the item click through the dialog to
 * dynamicRemove, which drops the row only after the server answers 200. Posted VideoListRelBean
 * events update counters on matching rows already in the adapter.
 */
package com.renlevel.huayuancrm.ui.shopData.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.live.bean.VideoListRelBean
import com.renlevel.huayuancrm.ui.shopData.adapter.MainAllAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import com.android.screen.common.utiles.dialog.AlertDialogUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainRedFragment(var userId: String = ""): BasePresenterFragment(), IEventBus {

    init {
        // Kept in the arguments too, so a fragment that the system recreates through the no-arg
        // constructor reads it back in initView.
        arguments = Bundle().apply { putString("userId", userId) }
    }

    /**
     * Created in initView; the request callbacks dereference it with !!, while onEvent skips its
     * work if it is still null.
     */
    var adapter: MainAllAdapter?=null
    /**
     * Rows asked for per request, sent as pageSize.
     */
    var pageSize = 30
    /**
     * One-based page sent as pageNum; pull-to-refresh sets it back to 1 and load-more raises it.
     */
    var page = 1
    /**
     * Page count from the last successful response. With pages = 3, load-more fetches pages 2 and
     * 3, and after that it only finishes the load-more gesture.
     */
    var number = 1

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?
            , savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main_all, container, false)
        return view
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Prefers the value stored in the arguments and falls back to the current field if the key
        // is absent.
        userId = requireArguments().getString("userId", userId)
        // Stays visible until a response or failure reaches liveListPage's callbacks.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLayoutManager(
                LinearLayoutManager(currentActivity)
        )
        adapter =MainAllAdapter()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setAdapter(adapter!!)
        // Runs with page still 1, so a non-empty response clears the adapter before setData.
        liveListPage()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setOnRefreshListener(object :
                OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Going back to page 1 makes the next non-empty response clear the adapter instead
                // of adding to it.
                page = 1
                liveListPage()
            }
        })
        // The retry click shows loading again and reloads whatever page is current, without
        // resetting it.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).refresh(object : View.OnClickListener {
            override fun onClick(it: View) {
                requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
                liveListPage()
            }
        })
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLoadmoreListener(object :
                OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // number comes from the last response. Once page has reached it, nothing is
                // requested.
                if (page < number) {
                    page++
                    liveListPage()
                } else {
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoadmore()
                }
            }
        })
        adapter!!.setOnClickListenerItem(object : MainAllAdapter.OnClickListenerItem{
            // s is passed on as the dynamicId, and the model is kept so that exact row can be
            // removed after the server confirms. The second Consumer does nothing, so declining
            // leaves the list as it is.
            override fun onClickListener(s: String, model: EpoxyModel<Any>) {
                AlertDialogUtil()
                    .show(currentActivity,"提示", "是否删除动态？",
                        Consumer {
                            dynamicRemove(s,model)
                        },
                        Consumer {

                        })
            }

        })
    }
    /**
     * Sends the id in a JSON-encoded map. On code 200 the row is removed locally; any other code
     * shows the server's message. A failed request reaches the empty error handler and leaves the
     * list unchanged.
     */
    fun dynamicRemove(dynamicId:String,model: EpoxyModel<Any>) {
        val params = HashMap<String, Any>()
        params["dynamicId"] = dynamicId
        Api().getInstanceGson().dynamicRemove(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.code == 200) {
                                // Removes the given model from the adapter's data, then redraws
                                // the whole list.
                                adapter!!.data.remove(model)
                                adapter!!.notifyDataSetChanged()
                            }else{
                                ToastUtil.show(it.message)
                            }

                        },
                        {}
                )
    }

    /**
     * Reads page, pageSize and userId at call time, so callers must set page before calling.
     * Results are handled on the main thread.
     */
    fun liveListPage(){
        val params = HashMap<String, Any>()
        params["pageSize"] = pageSize
        params["pageNum"] = page
        params["type"] = "2"
        params["userId"] = userId
        Api().getInstanceGson().personalList(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // This callback can run after the user has left the fragment, when
                            // there is no view any more.
                            if(view?.findViewById<PullRefreshView>(R.id.recyclerview)!=null){
                                // Ends the loading state for any response, including codes other
                                // than 200.
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoading()
                                if (it.code == 200) {
                                    // Stored before the list is checked, so load-more knows the
                                    // page count even when this page is empty.
                                    number = it.result.contentPage.pages
                                    if(it.result.contentPage.list.size>0) {
                                        // Only the first page clears the adapter; later pages go
                                        // to setData without a clear.
                                        if (page == 1) {
                                            adapter!!.clear()
                                        }
                                        adapter!!.setData(it.result.contentPage.list,"")
                                    }else{
                                        // The empty view shows only for an empty first page; an
                                        // empty later page leaves the shown rows in place.
                                        if (page == 1) {
                                            requireView().findViewById<PullRefreshView>(R.id.recyclerview).showEmpty("")
                                        }
                                    }
                                }
                                // Ends a pull-to-refresh gesture whatever the response code was.
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                            }
                        },
                        {
                            // On a failed request the error view is shown with the throwable.
                            if(view?.findViewById<PullRefreshView>(R.id.recyclerview)!=null){
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).showError(it)
                            }
                        })
    }

    /**
     * Runs on the main thread. For each event item it scans the adapter rows of type 3 and, where
     * the video's roomId matches, copies the view, comment and collect counts and both collect
     * flags into that row in place. No notify call is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeEvent: VideoListRelBean) {
        for (playBean in homeEvent.list) {
            if(adapter!=null) {
                for (bean in adapter!!.list) {
                    if (bean.type == 3) {
                        if (bean.video.roomId == playBean.roomId) {
                            bean.video.viewNum = playBean.viewNum2
                            bean.video.commentNum = playBean.commentNum2
                            bean.video.collectNum = playBean.collectNum2
                            bean.video.userCollectFlag = playBean.userCollectFlag
                            bean.video.collectFlag = playBean.collectFlag
                        }
                    }
                }
            }
        }
    }

}
