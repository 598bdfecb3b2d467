/*
 * Shows a paged list of card applications in a pull-refresh view and lets the user agree to or
 * refuse each one. initView sets up the view, adapter and listeners, then calls lead for page 1.
 * Refresh and retry reset page to 1. Load-more moves to the next page only while page is below
 * number, the page count taken from the last response. lead replaces the rows on page 1 and keeps
 * earlier rows on later pages. Agreeing or refusing asks for confirmation, posts the card id, and
 * on code 200 removes that row.
 */
package com.renlevel.huayuancrm.ui.shopData.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.AddStaffListAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 用法: 添加员工
 *
 */
class AddStaffFragment : BasePresenterFragment() {

    /**
     * Created in initView; every later use asserts non-null, so lead and the listeners depend on
     * initView having run first.
     */
    private var adapter: AddStaffListAdapter? = null
    var pageSize = 30
    /**
     * 1-based page number sent as "pageNum". It is incremented before a load-more request and
     * stepped back in lead's error handler.
     */
    var page = 1
    /**
     * Total page count from the latest successful response. Its starting value of 1 means
     * load-more only finishes its indicator until a response arrives. For example, with pages = 3,
     * load-more goes from page 1 to 2 to 3, then just finishes.
     */
    var number = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_staff, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The loading state stays visible until lead's callback calls finishLoading.
        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).layoutManager = LinearLayoutManager(currentActivity)
        adapter = AddStaffListAdapter()
        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).adapter = adapter!!
        // The first fetch runs with page still 1, so its result replaces the list.
        lead()
        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener { it ->
            page = 1
            lead()
        }
        // The handler given here shows the loading state again and reloads from page 1.
        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh(View.OnClickListener {
            getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            lead()
        })
        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener { it ->
            if (page < number) {
                page++
                lead()
            } else {
                getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
            }
        }
        adapter!!.setOnClickListenerItem(object : AddStaffListAdapter.OnClickListenerItem {
            // isAgree chooses the agree or refuse endpoint; apart from the dialog text and the
            // endpoint, both branches match. model identifies the row to remove on success.
            override fun onClickListener(cardId: String, model: EpoxyModel<Any>, isAgree: Boolean) {
                if (isAgree) {
                    val agree = AlertDialogUtil()
                    agree!!.show(currentActivity, "", "是否同意添加？", "确认", "取消", {
                            val map = HashMap<String, Any>()
                            map["cardId"] = cardId
                            Api().getInstanceGson().cardApplyAgree(Util.encodeGson(map))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        // The reply can arrive after the view is destroyed.
                                        // Returning here keeps getView()!! from throwing.
                                        if (view == null) return@subscribe
                                        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                                        if (it.code == 200) {
                                            // The position is looked up from the model when the
                                            // reply arrives, not captured when the item was
                                            // clicked.
                                            adapter!!.remove(adapter!!.getPosition(model))
                                            adapter!!.notifyDataSetChanged()
                                        } else {
                                            ToastUtil.show(it.message)
                                        }
                                    }, {
                                        // On failure the row stays in place, and only the refresh
                                        // indicator is finished.
                                        if (view == null) return@subscribe
                                        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                                    })
                    }, { })
                } else {
                    val agree = AlertDialogUtil()
                    agree!!.show(currentActivity, "", "是否拒绝？", "确认", "取消", {
                            val map = HashMap<String, Any>()
                            map["cardId"] =cardId
                            Api().getInstanceGson().cardApplyRefuse((Util.encodeGson(map)))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        if (view == null) return@subscribe
                                        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                                        if (it.code == 200) {
                                            adapter!!.remove(adapter!!.getPosition(model))
                                            adapter!!.notifyDataSetChanged()
                                        } else {
                                            ToastUtil.show(it.message)
                                        }
                                    }, {
                                        // Same failure handling as the agree branch: the row stays
                                        // and no message is shown.
                                        if (view == null) return@subscribe
                                        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                                    })
                    }, { })
                }
            }

        })
    }

    /**
     * Requests one page of applications using pageSize and page. All UI updates run on the main
     * thread.
     */
    private fun lead() {
        val map = HashMap<String, Any>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        Api().getInstanceGson().cardApply((Util.encodeGson(map)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (view == null) return@subscribe
                    getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                    if (it.code == 200) {
                        // Stored before the list is checked, so the limit on load-more updates
                        // even when this page is empty.
                        number = it.result.cardPage.pages
                        // An empty page other than the first leaves the current rows untouched.
                        if (it.result.cardPage.list.size > 0) {
                            if (page == 1) {
                                // Only page 1 clears the adapter; later pages skip this, so
                                // earlier rows are kept.
                                adapter!!.clear()
                            }
                            adapter!!.setData(it.result.cardPage.list)
                        }
                        if (page == 1) {
                            // The empty state appears only when the first page has no rows.
                            if (it.result.cardPage.list.size == 0) {
                                getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                            }
                        }
                        adapter!!.notifyDataSetChanged()
                        getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {
                    // Runs before the view check, so the page counter rolls back even after the
                    // view is gone. A failed load-more from page 2 to 3 leaves page at 2, and the
                    // next load-more asks for 3 again.
                    if (page > 1) page--
                    if (view == null) return@subscribe
                    getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                    getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
                    getView()!!.findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                    // The error message may be null; the exception's string form is shown instead.
                    ToastUtil.show(it.message ?: it.toString())
                })
    }
}
