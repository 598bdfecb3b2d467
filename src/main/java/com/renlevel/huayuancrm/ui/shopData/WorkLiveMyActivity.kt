/*
 * Shows the signed-in user's own live rooms in a paged pull-to-refresh list, and lets them delete
 * a room, start a live session, or open a support chat. initView wires the list, its listeners and
 * the buttons, then starts two requests: lead() for page 1 and kfIm() for the support chat id.
 * lead() uses page and pageSize for each request and stores the total page count in number, which
 * the load-more listener reads. Tapping the live button first asks for camera and microphone
 * permission. It then calls liveList2(), whose status picks either getData() (create or
 * announcement screen) or openLive().
 */
package com.renlevel.huayuancrm.ui.shopData

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity
import com.renlevel.huayuancrm.ui.live.CreaterLiveActivity
import com.renlevel.huayuancrm.ui.live.LiveActivity
import com.renlevel.huayuancrm.ui.live.LiveAnnouncementActivity
import com.renlevel.huayuancrm.ui.live.bean.LiveInfoBean
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean
import com.renlevel.huayuancrm.ui.news.evnet.KfImBean
import com.renlevel.huayuancrm.ui.shopData.adapter.LiveMyAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.LiveMyBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_work_live_my.*

class WorkLiveMyActivity : BasePresenterActivity() {

    // Starts the screen from any Context with no extras, so every call opens the same list.
    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, WorkLiveMyActivity::class.java))
        }
    }

    // Created in initView before lead() is first called, so the later non-null assertions rely on
    // initView having run first.
    private var adapter: LiveMyAdapter? = null
    var pageSize = 50
    // One-based page index sent as pageNum; refresh, the retry click and a successful delete set
    // it back to 1, and load-more raises it by one.
    var page = 1

    // Total page count from the last list response (rooms.pages). Starting at 1 means load-more
    // does nothing until a response arrives.
    var number = 1
    // Stays empty until kfIm gets a non-empty kfChatId; the top-right text passes it to
    // ChatActivity.
    var chatId = ""
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(getCurrentActivity(), "我的直播")
        Util.setTopLeftClick(getCurrentActivity())
        Util.setRightTextVisible(getCurrentActivity(), "联系客服")

        // The loading state set here is cleared by finishLoading in lead's response handler.
        pull_refresh_view.showLoading()
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))

        pull_refresh_view.setColor(Color.parseColor("#f1f1f1"))

        pull_refresh_view.setLayoutManager(LinearLayoutManager(getCurrentActivity()))
        adapter = LiveMyAdapter()
        pull_refresh_view.setAdapter(adapter!!)
        // Page 1 is requested before the refresh and load-more listeners are attached.
        lead()
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                lead()
            }
        })
        // Click handler for the view's refresh action: it shows loading again and reloads from
        // page 1.
        pull_refresh_view.refresh(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pull_refresh_view.showLoading()
                page = 1
                lead()
            }

        })
        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with pages = 3, load-more moves page 1→2→3, and a fourth pull only ends
                // the load-more animation.
                if (page < number) {
                    page += 1
                    lead()
                } else {
                    pull_refresh_view.finishLoadmore()
                }
            }
        })
        pull_refresh_view.setBackgroundResource(R.color.Background)
        // The adapter reports the tapped room's roomId; confirming the dialog deletes it, and
        // cancelling runs an empty consumer.
        adapter!!.setOnClickListenerItem(object :
            LiveMyAdapter.OnClickListenerItem {
            override fun onClickListener(roomId: String) {
                AlertDialogUtil().show(
                    getCurrentActivity(), "删除", "是否删除？"
                    , Consumer { removeLive(roomId) }
                    , Consumer {})
            }
        })
        // The subscriber gets a single Boolean that is true only if both CAMERA and RECORD_AUDIO
        // are granted.
        btn_live.setOnClickListener {
            RxPermissions(getCurrentActivity()!!)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        liveList2()
                    } else {
                        ToastUtil.show("请打开应用拍照权限")
                    }
                }
        }
        top_right_text.setOnClickListener {
            ChatActivity.open(getCurrentActivity(), chatId, "客服")
        }
        // Runs alongside lead(), so the support text keeps whatever visibility it had until this
        // response returns.
        kfIm()
    }

    // Visibility changes only on code 200: a non-empty kfChatId shows the text, an empty one hides
    // it. Other codes and errors leave chatId empty and the text unchanged.
    fun kfIm() {
        Api().getInstanceGson()
            .imkf()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<KfImBean>> {
                if (it.code == 200) {
                    if (it.result.kfChatId.length > 0) {
                        chatId = it.result.kfChatId
                        top_right_text.visibility = View.VISIBLE
                    } else {
                        top_right_text.visibility = View.INVISIBLE
                    }
                }
            }, Consumer<Throwable> { throwable ->

            })
    }

    // Sends pageSize and pageNum as the string "0" and reads only result.status: 1 leads to
    // getData, 2 leads to openLive, and any other value does nothing.
    fun liveList2() {
        val mapParams = HashMap<String, Any>()
        mapParams["pageSize"] = "0"
        mapParams["pageNum"] = "0"
        Api().getInstanceGson()
            .liveList(Util.encodeGson(mapParams))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LivePageBean>> {
                if (it.code == 200) {
                    if (it.result.status == 1) {
                        getData()

                    } else if (it.result.status == 2) {
                        //直接开播
                        openLive()
                    }
                }
            }, Consumer<Throwable> { throwable ->

            })
    }

    fun getData() {
        Api().getInstanceGson()
            .liveInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LiveInfoBean>> {
                if (it.code == 200) {
                    // A type of 0 opens the creation screen with the returned types; any other
                    // type opens the announcement screen with the whole info result.
                    if (it.result.type == 0) {
                        CreaterLiveActivity.open(getCurrentActivity()!!, it.result.types)
                    } else {
                        LiveAnnouncementActivity.open(getCurrentActivity()!!, it.result)
                    }
                }
            }, Consumer<Throwable> { throwable ->

            })
    }

    fun openLive() {
        Api().getInstanceGson()
            .liveOpen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LiveOpenBean>> {
                if (it.code == 200) {
                    // Only a code of 200 opens the live screen, passing the open result; failures
                    // and errors are dropped silently.
                    LiveActivity.open(getCurrentActivity(), it.result)
                }
            }, Consumer<Throwable> { throwable ->

            })
    }

    fun removeLive(roomIds: String) {
        val mapParams = HashMap<String, Any>()
        // The id from the adapter callback goes under the key roomId; a non-200 reply shows the
        // server message and leaves the list as it was.
        mapParams["roomId"] = roomIds
        Api().getInstanceGson()
            .liveMyRemove(Util.encodeGson(mapParams))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> {
                if (it.code == 200) {
                    // After a successful delete the list is reloaded from page 1, which clears it
                    // first.
                    page = 1
                    lead()
                } else {
                    ToastUtil.show(it.message)
                }
            }, Consumer<Throwable> { throwable ->

            })
    }

    // Loads one page of the user's rooms and renders it, appending to the adapter unless page is
    // 1.
    private fun lead() {
        val mapParams = HashMap<String, Any>()
        mapParams["pageSize"] = pageSize
        mapParams["pageNum"] = page

        Api().getInstanceGson()
            .liveMy(Util.encodeGson(mapParams))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<LiveMyBean>> {
                // Runs on every response that reaches the consumer, including non-200 codes, so
                // the loading state never stays up.
                pull_refresh_view.finishLoading()
                if (it.code == 200) {
                    // Only status 0 hides the start-live button; 1 and 2 show it.
                    if (it.result.status == 0) {
                        btn_live.visibility = View.GONE
                    } else if (it.result.status == 1) {
                        btn_live.visibility = View.VISIBLE
                    } else if (it.result.status == 2) {
                        //直接开播
                        btn_live.visibility = View.VISIBLE
                    }

                    // Clearing only on page 1 means refresh replaces the list while load-more
                    // appends to it.
                    if (page == 1) {
                        adapter!!.clear()
                    }
                    // roomLast is added before the page's list, so it appears ahead of those
                    // rooms.
                    if (it.result.roomLast != null) {
                        adapter!!.setData(it.result.roomLast)
                    }
                    if (it.result != null) {
                        // Updated on each successful response, so the load-more limit follows the
                        // server's current page count.
                        number = it.result.rooms.pages
                        if (it.result.rooms.list.size > 0) {
                            adapter!!.setData(it.result.rooms.list)
                        }
                        adapter!!.notifyDataSetChanged()
                        pull_refresh_view.finishRefresh()
                        if (page == 1) {
                            // The "live" empty view is checked after this page's rows are added,
                            // so it shows only when page 1 produced no rows.
                            if ((adapter!!.list.size) == 0) {
                                pull_refresh_view.showEmpty(
                                    "",
                                    "live"
                                )
                            }
                        }
                        // This check comes after the page-1 check, so with status 0 the "live2"
                        // empty view is the one left showing.
                        if (it.result.status == 0) {
                            pull_refresh_view.showEmpty(
                                "",
                                "live2"
                            )
                        }
                    } else {
                        pull_refresh_view.showEmpty("")
                    }
                } else {
                    // On a non-200 code both indicators stop and the adapter is left untouched.
                    pull_refresh_view.finishRefresh()
                    pull_refresh_view.finishLoadmore()
                    ToastUtil.show(it.message)
                }
            }, Consumer<Throwable> { throwable ->
                pull_refresh_view.showEmpty("")
                // A network or parse error shows a blank empty view and stops the refresh
                // indicator.
                pull_refresh_view.finishRefresh()
            })
    }

    // Layout that supplies pull_refresh_view, btn_live and top_right_text through the synthetic
    // imports.
    override fun getContentView(): Int {
        return R.layout.activity_work_live_my
    }
}
