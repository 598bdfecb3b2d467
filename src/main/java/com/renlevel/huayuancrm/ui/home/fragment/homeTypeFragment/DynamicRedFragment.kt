/*
 * Shows a paged list of dynamics in a pull-to-refresh list and lets the user delete an entry after
 * confirming in a dialog. initView sets up the list and its refresh, reload and load-more
 * listeners, then starts the first request. liveListPage fetches the page held in page, stores the
 * server's page count in number, and either replaces or extends the adapter's data. The page,
 * number and adapter fields are shared by these listeners and the response handlers. A deletion
 * changes the adapter only after the server answers with code 200.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.DynamicRedAdapter
import com.renlevel.huayuancrm.ui.my.DynamicCreateActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class DynamicRedFragment : BasePresenterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dynamic_red, container, false)
    }

    var adapter: DynamicRedAdapter? = null
    /**
     * page is 1-based; number starts at 1 so load-more only ends its spinner until a response
     * gives the real page count.
     */
    var pageSize: Int = 30
    var page: Int = 1
    var number: Int = 1
    override fun initView(view: View, savedInstanceState: Bundle?) {
        currentActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = DynamicRedAdapter()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setAdapter(adapter!!)
        liveListPage()
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setOnRefreshListener {
            // Going back to page 1 makes the response handler clear the adapter, so a pull-down
            // replaces the list.
            page = 1
            liveListPage()
        }
        // This reload shows the loading state and fetches the current page again without resetting
        // page.
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).refresh {
            requireView().findViewById<PullRefreshView>(R.id.recyclerview).showLoading()
            liveListPage()
        }
        requireView().findViewById<PullRefreshView>(R.id.recyclerview).setLoadmoreListener {
            // Example: with number = 3, two load-mores request pages 2 and 3; a third only
            // finishes the load-more state.
            if (page < number) {
                page++
                liveListPage()
            } else {
                requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoadmore()
            }
        }
        adapter!!.setOnClickListenerItem(object : DynamicRedAdapter.OnClickListenerItem {
            override fun onClickListener(s: String, model: EpoxyModel<Any>) {
                // The confirm action deletes; the cancel action does nothing.
                AlertDialogUtil().show(currentActivity, "提示", "是否删除动态？", Consumer {
                    dynamicRemove(s, model)
                }, Consumer {

                })
            }
        })
    }

    fun dynamicRemove(dynamicId: String, model: EpoxyModel<Any>) {
        val map = mutableMapOf<String, Any>()
        map["dynamicId"] = dynamicId
        // Network errors go to the empty handler, so a failed call leaves the list unchanged.
        Api().getInstanceGson().dynamicRemove(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // Removes the same model object the adapter passed to the click callback, then
                    // redraws the whole list.
                    adapter!!.getData().remove(model)
                    adapter!!.notifyDataSetChanged()
                } else {
                    ToastUtil.show(it.message)
                }

            }, {})
    }

    fun liveListPage() {
        val map = mutableMapOf<String, Any>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        Api().getInstanceGson().dynamicList(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response may arrive after the fragment's view is gone
                if (view?.findViewById<PullRefreshView>(R.id.recyclerview) != null) {
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishLoading()
                    if (it.code == 200) {
                        // Runs on every successful page load, including refreshes and later pages.
                        addScoreOperation(Constants.TASK_VIEW_DYNAMIC)
                        number = it.getResult().dynamics.pages
                        if (it.getResult().dynamics.list.isNotEmpty()) {
                            // Only the first page clears old data; later pages go to setData
                            // without clearing.
                            if (page == 1) {
                                adapter!!.clear()
                            }
                            adapter!!.setData(it.getResult().dynamics.list)
                        } else {
                            // An empty page after the first changes nothing shown.
                            if (page == 1) {
                                requireView().findViewById<PullRefreshView>(R.id.recyclerview).showEmpty("")
                            }
                        }
                    }
                    // Ends the refresh state even when the code is not 200.
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                }
            }, {
                if (view?.findViewById<PullRefreshView>(R.id.recyclerview) != null) {
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).finishRefresh()
                    requireView().findViewById<PullRefreshView>(R.id.recyclerview).showError(it)
                }
            })
        // Runs right after the request is started, not in its callback, so each load sets this
        // listener again.
        requireView().findViewById<ImageView>(R.id.btn_dynamic).setOnClickListener {
            DynamicCreateActivity.open(currentActivity,0)
        }
    }

    /**
     * Reports the given score code; a non-200 answer shows its message and network errors are
     * ignored.
     */
    fun addScoreOperation(code: String) {
        val map = mutableMapOf<String, Any>()
        map["code"] = code
        Api().getInstanceGson().addScoreOperation(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code != 200) {
                    ToastUtil.show(it.message)
                }
            }, {})
    }
}
