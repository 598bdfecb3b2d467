/*
 * Fetches the waiting and accepted card pages together, keeps them in pendingList and staffList,
 * and rebuilds StaffMainAdapter from both each time. Row taps come back through the
 * StaffManagerListener methods, which decide by membership in pendingList whether a card is an
 * application or a staff member. Agree, refuse and remove each send the card's cardId and, on
 * success, reload both groups. The screen is hooked into RoomDataObserver from initView until
 * onDestroy, and loadStaff runs on every resume, pull-down and saved detail.
 */
package com.renlevel.huayuancrm.ui.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.StaffMainAdapter
import com.renlevel.huayuancrm.ui.observer.RoomDataObserver
import com.renlevel.huayuancrm.ui.observer.StaffManagerListener
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_staff_manage.*

/**
 * "员工管理": the shop's staff cards in two groups, the applications still waiting for review
 * (cardList with type "0") above the accepted staff (cardList with type "1"), both shown by
 * StaffMainAdapter. The rows report taps through RoomDataObserver, so this screen registers as a
 * StaffManagerListener while it lives:
 * - a waiting application: tap asks agree/refuse; the row's agree control sends type 1 (agree,
 *   cardApplyAgree) or any other type (refuse, cardApplyRefuse);
 * - an accepted card: tap opens StaffDetailActivity (result code 10004 reloads the list); the
 *   row's remove control removes the card (cardRemove) after a confirmation.
 * "添加员工" opens StaffSearchActivity. The list is loaded again on every return.
 */
class StaffManageActivity : BasePresenterActivity(), StaffManagerListener {

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, StaffManageActivity::class.java))
        }
    }

    private var adapter: StaffMainAdapter? = null
    // onItemClick and onItemAggree test a tapped card against this list with contains, so it must
    // match what the adapter shows.
    private val pendingList = ArrayList<CardListBean.CardPageBean.ListBean>()
    private val staffList = ArrayList<CardListBean.CardPageBean.ListBean>()

    override fun getContentView(): Int {
        return R.layout.activity_staff_manage
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "员工管理")
        Util.setRightTextVisible(this, "添加员工", "#FFE11425")
        findViewById<View>(R.id.top_right_text)?.setOnClickListener {
            StaffSearchActivity.open(this)
        }

        adapter = StaffMainAdapter()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(this))
        pull_refresh_view.setAdapter(adapter!!)
        // Load-more is off since each group comes as one page of up to 1000 cards.
        pull_refresh_view.setEnableLoadmore(false)
        pull_refresh_view.setOnRefreshListener { loadStaff() }
        pull_refresh_view.refresh {
            pull_refresh_view.showLoading()
            loadStaff()
        }
        // The false call in onDestroy pairs with this one; keep both so registration and removal
        // stay matched.
        RoomDataObserver.registerRoomTopMsgListener(this, true)
        pull_refresh_view.showLoading()
    }

    override fun onResume() {
        super.onResume()
        loadStaff()
    }

    override fun onDestroy() {
        RoomDataObserver.registerRoomTopMsgListener(this, false)
        super.onDestroy()
    }

    // Returns the request unsubscribed so loadStaff can zip the two; every call asks for page 1 of
    // up to 1000 cards.
    private fun cardList(type: String): Observable<BaseResponse<CardListBean>> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["pageNum"] = 1
        map["pageSize"] = 1000
        return Api().instanceGson.cardList(Util.encodeGson(map))
    }

    /**
     * Both groups are asked for together and shown only when both answers are in, so the two
     * rows never disagree.
     */
    private fun loadStaff() {
        // zip emits a single pair once both requests answer; if either one fails, the error
        // callback runs and neither group changes.
        addDisposable(Observable.zip(cardList("0"), cardList("1"),
            BiFunction<BaseResponse<CardListBean>, BaseResponse<CardListBean>, Pair<BaseResponse<CardListBean>, BaseResponse<CardListBean>>> { pending, staff ->
                Pair(pending, staff)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (pending, staff) ->
                pull_refresh_view.finishLoading()
                pull_refresh_view.finishRefresh()
                // A refused staff answer keeps everything as it was, while a refused pending
                // answer only leaves the waiting group empty.
                if (staff.code != 200) {
                    ToastUtil.show(staff.message)
                    return@subscribe
                }
                pendingList.clear()
                if (pending.code == 200) {
                    pending.result?.cardPage?.list?.let { pendingList.addAll(it) }
                }
                staffList.clear()
                staff.result?.cardPage?.list?.let { staffList.addAll(it) }
                staff.result?.let {
                    tv_staff_count.visibility = View.VISIBLE
                    // Example: cardNumTotal 5, cardNumUsed 2 and cardNumUnused 3 read
                    // "共5个子账号，已使用2个，剩余3个"; the line stays hidden until a staff result arrives.
                    tv_staff_count.text =
                        "共${it.cardNumTotal}个子账号，已使用${it.cardNumUsed}个，剩余${it.cardNumUnused}个"
                }
                // The adapter is cleared and refilled waiting group first, and only when it has
                // cards, so the accepted group always follows.
                adapter!!.clear()
                if (pendingList.isNotEmpty()) {
                    adapter!!.setUnStaff(pendingList)
                }
                adapter!!.setStaff(staffList)
                if (pendingList.isEmpty() && staffList.isEmpty()) {
                    pull_refresh_view.showEmpty("暂无员工")
                }
            }, {
                pull_refresh_view.finishRefresh()
                pull_refresh_view.showError(it)
            }))
    }

    override fun onItemClick(item: CardListBean.CardPageBean.ListBean?) {
        if (item == null) {
            return
        }
        // Membership in pendingList, compared with equals, chooses between the review dialog and
        // the detail page.
        if (pendingList.contains(item)) {
            AlertDialogUtil().show(this, "员工申请", "是否同意${item.name ?: ""}加入店铺？", "同意", "拒绝",
                Consumer { reviewApplication(item, true) },
                Consumer { reviewApplication(item, false) })
        } else {
            StaffDetailActivity.open(this, item, 0)
        }
    }

    override fun onItemAggree(item: CardListBean.CardPageBean.ListBean?, type: Int) {
        if (item == null) {
            return
        }
        if (pendingList.contains(item)) {
            // For a waiting card, type 1 agrees and any other value refuses, with no dialog.
            reviewApplication(item, type == 1)
        } else {
            // On an accepted card the same control removes it, but only after this confirmation.
            AlertDialogUtil().show(this, "", "是否确认将此员工移除此店铺？", "确认移除", "暂不移除",
                Consumer { removeStaff(item) },
                Consumer { })
        }
    }

    private fun reviewApplication(item: CardListBean.CardPageBean.ListBean, agree: Boolean) {
        val map = HashMap<String, Any>()
        map["cardId"] = item.cardId.toString()
        val request = if (agree) {
            Api().instanceGson.cardApplyAgree(Util.encodeGson(map))
        } else {
            Api().instanceGson.cardApplyRefuse(Util.encodeGson(map))
        }
        addDisposable(request.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    ToastUtil.show(if (agree) "已同意" else "已拒绝")
                    // Reloading both groups shows the server's new state of the card.
                    loadStaff()
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                // A failed request only logs, leaving the list unchanged.
                Log.d("StaffManage", "review application", it)
            }))
    }

    private fun removeStaff(item: CardListBean.CardPageBean.ListBean) {
        val map = HashMap<String, Any>()
        map["cardId"] = item.cardId.toString()
        addDisposable(Api().instanceGson.cardRemove(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    ToastUtil.show("已移除")
                    // Reloading also refreshes the account counts line.
                    loadStaff()
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                Log.d("StaffManage", "cardRemove", it)
            }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // onResume reloads anyway; a saved card is reloaded here as well so the row shows the
        // saved values even if the screen was not stopped.
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            loadStaff()
        }
    }
}
