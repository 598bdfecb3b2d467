/*
 * Shows one user's entries fetched from personalList with type "3" in a two-column grid, with
 * pull-to-refresh, retry and load-more. initView sets the host window to pan for the soft
 * keyboard, builds the grid with MainLiveAdapter, loads the first page and attaches the listeners.
 * The listeners and liveListPage share page and number: refresh resets page, load-more raises it
 * while it is below the page count from the last response, and liveListPage sends the current page
 * and then clears or fills the adapter.
 */
package com.renlevel.huayuancrm.ui.shopData.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.MainLiveAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers

class MainVideoFragment(var userId: String = "") : BasePresenterFragment() {

    init {
        // Kept in the arguments too, so a fragment that the system recreates through the no-arg
        // constructor reads it back in initView.
        arguments = Bundle().apply { putString("userId", userId) }
    }
    /**
     * Created in initView; the response callback dereferences it with !!.
     */
    var adapter: MainLiveAdapter? = null
    var pageSize = 30
    /**
     * One-based page sent as pageNum; refresh sets it back to 1 and load-more raises it.
     */
    var page = 1
    /**
     * Page count from the last successful response. With pages = 2, only one load-more request is
     * made, for page 2.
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
        // Changes the soft input mode of the whole host activity window, not only this fragment's
        // view.
        currentActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLayoutManager(
                GridLayoutManager(currentActivity, 2)
        )
        adapter = MainLiveAdapter()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setAdapter(adapter!!)
        // Runs with page still 1, so a non-empty response clears the adapter first.
        liveListPage()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setOnRefreshListener(object :
                OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                liveListPage()
            }
        })
        // The retry click shows loading and reloads the current page, without resetting it.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).refresh(object : View.OnClickListener {
            override fun onClick(it: View) {
                requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
                liveListPage()
            }
        })
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLoadmoreListener(object :
                OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Once page has reached number, the gesture is only finished and nothing is
                // fetched.
                if (page < number) {
                    page++
                    liveListPage()
                } else {
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoadmore()
                }
            }
        })
    }

    /**
     * Reads page, pageSize and userId at call time. Callbacks run on the main thread and skip all
     * work once the fragment has no view.
     */
    fun liveListPage(){
        val params = HashMap<String, Any>()
        params["pageSize"] = pageSize
        params["pageNum"] = page
        params["type"] = "3"
        params["userId"] = userId
        Api().getInstanceGson().personalList(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if(view?.findViewById<PullRefreshView>(R.id.recyclerview)!=null){
                                // Ends the loading state for every response, including codes other
                                // than 200.
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoading()
                                if (it.code == 200) {
                                    // Stored before the list is checked, so load-more still knows
                                    // the page count when this page is empty.
                                    number = it.result.contentPage.pages
                                    if(it.result.contentPage.list.size>0) {
                                        // Only page 1 clears the adapter; later pages go to
                                        // setData without a clear.
                                        if (page == 1) {
                                            adapter!!.clear()
                                        }
                                        adapter!!.setData(it.result.contentPage.list)
                                    }else{
                                        // The empty view shows only when the first page has no
                                        // rows.
                                        if (page == 1) {
                                            requireView().findViewById<PullRefreshView>(R.id.recyclerview).showEmpty("")
                                        }
                                    }
                                }
                                // Ends any pull-to-refresh gesture whatever the response code was.
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                            }
                        },
                        {
                            // On a failed request the error view is shown with the throwable, if
                            // the view still exists.
                            if(view?.findViewById<PullRefreshView>(R.id.recyclerview)!=null){
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).showError(it)
                            }
                        })
    }

}
