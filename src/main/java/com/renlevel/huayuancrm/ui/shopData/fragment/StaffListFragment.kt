/*
 * Shows a paged list of cards, with counts of all, used and unused cards, fetched from the
 * cardList endpoint, and lets the user remove a card after confirming. initView wires a
 * PullRefreshView to a StaffListAdapter and calls lead() for the first page. Pull-to-refresh and
 * the retry click reset page to 1 before calling lead() again, while load-more advances page until
 * it reaches number, the page count last reported by the server. Every list and remove request is
 * added to one CompositeDisposable that is cleared in onDestroyView.
 */
package com.renlevel.huayuancrm.ui.shopData.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.airbnb.epoxy.EpoxyModel
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.StaffListAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.HashMap

class StaffListFragment : BasePresenterFragment() {
    private var adapter: StaffListAdapter? = null
    /**
     * clear() disposes the held subscriptions but keeps the container usable, so requests made
     * after the view is created again are still accepted.
     */
    private val disposables = CompositeDisposable()

    /**
     * page is 1-based and is sent as pageNum; number starts at 1, so load-more makes no request
     * until a reply has set the real page count.
     */
    var pageSize = 30
    var page = 1
    var number = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_staff_list, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so that no pending reply runs its callbacks, which call
        // requireView() and would throw once the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).layoutManager = LinearLayoutManager(currentActivity)
        adapter = StaffListAdapter()
        // The adapter is set before the first lead() so the first reply has somewhere to put its
        // rows.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).adapter = adapter!!
        lead()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener {
            page = 1
            lead()
        }

        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
                page = 1
                lead()
            }
        })
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener {
            // With number = 3, load-more from page 1 loads page 2, then page 3; at page 3 it only
            // finishes the load-more without a request.
            if (page < number) {
                page++
                lead()
            } else {
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
            }
        }

        //移除
        adapter!!.setOnClickListenerItem(object :StaffListAdapter.OnClickListenerItem{
            override fun onClickListener(cardId: String, modle:EpoxyModel<Any>) {
                AlertDialogUtil().show(currentActivity,"","是否移除？","确认移除","暂不移除",
                    Consumer {
                            // Only the cardId is sent; on code 200 the row is removed locally
                            // through its model's position, so page and number stay as they were.
                            val map: MutableMap<String, Any> = HashMap()
                            map["cardId"] = cardId
                            disposables.add(Api().instanceGson.cardRemove(Util.encodeGson(map))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                                    if (it.code==200){
                                        //不刷新直接移除
                                        adapter!!.remove(adapter!!.getPosition(modle))
                                        adapter!!.notifyDataSetChanged();
                                    }else{
                                        ToastUtil.show(it.message)
                                    }
                                }, Consumer {
                                    // A failed removal only ends the refresh indicator and leaves
                                    // the list as it is.
                                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                                }))
                    },
                    Consumer {
                    })
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun lead() {
        // The body holds pageSize (30) and the current page as pageNum, encoded by
        // Util.encodeGson.
        val map: MutableMap<String, Any> = HashMap()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        disposables.add(Api().instanceGson.cardList(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                if (it.code==200){
                    requireView().findViewById<LinearLayout>(R.id.lin_item).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.cardNumTotal).text=it.result.cardNumTotal.toString()
                    requireView().findViewById<TextView>(R.id.cardNumUsed).text=it.result.cardNumUsed.toString()
                    requireView().findViewById<TextView>(R.id.cardNumUnused).text=it.result.cardNumUnused.toString()

                    // number is replaced on every successful reply, so the load-more limit follows
                    // the server's latest page count.
                    number = it.result.cardPage.pages
                    // On page 1 the old rows are cleared only when the reply has rows; an empty
                    // page 1 leaves the previous rows in the adapter.
                    if (it.result.cardPage.list.size > 0) {
                        if (page == 1) {
                            adapter!!.clear()
                        }
                        adapter!!.setData(it.result.cardPage.list)
                    }
                    // The empty state is shown only for an empty first page; an empty later page
                    // leaves the list as it is.
                    if (page == 1) {
                        if (it.result.cardPage.list.size == 0) {
                            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                    requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                }else {
                    // A non-200 code hides the summary row of totals and shows the server's
                    // message.
                    requireView().findViewById<LinearLayout>(R.id.lin_item).visibility=View.GONE
                    ToastUtil.show(it.message)
                }
            }, Consumer {
                // A transport or parsing error also hides the summary row and hands the Throwable
                // to showError.
                requireView().findViewById<LinearLayout>(R.id.lin_item).visibility=View.GONE
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showError(it)
            }))
    }
}
