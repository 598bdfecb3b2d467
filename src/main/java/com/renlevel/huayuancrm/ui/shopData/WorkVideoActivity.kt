/*
 * Shows the user's own videos in a paged pull-to-refresh list, with delete, share, play and record
 * actions, and a shortcut to a customer-service chat. initView sets up the list and its listeners,
 * then starts two requests: lead for the first page and kfIm for the chat id. lead is called for
 * the first load, pull refresh, the retry click, load-more and after a successful delete. It sends
 * page and pageSize, clears the adapter when page is 1, and stores the total page count in number,
 * which load-more checks against page. Tapping an item passes the loaded videos, page and number
 * to the player, and an EventBus handler copies the counters the player posts back onto the
 * matching items.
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
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.airbnb.epoxy.EpoxyModel
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogFragment
import com.renlevel.huayuancrm.common.views.VideoUrlUtil
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity
import com.renlevel.huayuancrm.ui.live.bean.ShareBean
import com.renlevel.huayuancrm.ui.live.bean.VideoListRelBean
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean
import com.renlevel.huayuancrm.ui.news.evnet.KfImBean
import com.renlevel.huayuancrm.ui.shopData.adapter.WorkVideoAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.VideoMyListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_work_video.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkVideoActivity : BasePresenterActivity(), IEventBus {
    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, WorkVideoActivity::class.java))
        }
    }
    /**
     * Fixed page size sent with every list request.
     */
    var pageSize = 50
    /**
     * 1-based page last requested; every full reload sets it back to 1 before calling lead.
     */
    var page: Int = 1
    /**
     * Total page count from the last successful list response. It starts at 1, so load-more before
     * any response finishes at once without a request.
     */
    var number: Int = 1
    var adapter: WorkVideoAdapter = WorkVideoAdapter()
    /**
     * Empty until kfIm succeeds; the top-right text opens the chat with whatever value is held
     * then.
     */
    var chatId = ""

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity,"视频管理")
        Util.setTopLeftClick(currentActivity)
        Util.setRightTextVisible(currentActivity,"客服")
        // The loading state stays until lead's response handler calls finishLoading.
        pull_refresh_view.showLoading()
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setLayoutManager(
            LinearLayoutManager(
                currentActivity
            )
        )
        // Replaces the instance created at the field, so the adapter attached here is the one
        // every listener and lead use.
        adapter = WorkVideoAdapter()
        pull_refresh_view.setAdapter(adapter)

        lead()
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                lead()
            }
        })
        // Click handler for the view's refresh action: shows loading again and reloads from the
        // first page.
        pull_refresh_view.refresh(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pull_refresh_view.showLoading()
                page = 1
                lead()
            }
        })
        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Example: with number 3 and page 2, page becomes 3 and lead appends; with page 3
                // the footer is closed and no request is made.
                if (page < number) {
                    page += 1
                    lead()
                } else {
                    pull_refresh_view.finishLoadmore()
                }

            }
        })
        pull_refresh_view.setBackgroundResource(R.color.white)
        // One dialog instance is reused for every share; each successful share overwrites its
        // fields before showing it.
        var shareDialogFragment = ShareDialogFragment.newInstance()
        adapter.setOnClickListenerItem(object : WorkVideoAdapter.OnClickListenerItem {
            override fun onClickListener(roomId: String?, action: String?, model: EpoxyModel<Any>?) {
                // The adapter reports an action string: "del" asks for confirmation, "share"
                // fetches share data, and any other value opens the player.
                if (action == "del") {
                    AlertDialogUtil().show(currentActivity, "删除", "是否删除？", Consumer<String> {
                        // Runs only on confirm; the cancel consumer does nothing. roomId is forced
                        // non-null here.
                        removeLive(roomId!!)
                    }, Consumer<String> {

                    })
                } else if (action == "share") {
                    // The loading dialog is dismissed on success, on a non-200 code and on error,
                    // so it never stays open.
                    var loading = LoadingDialog.showDialog(this@WorkVideoActivity)
                    val map = HashMap<String, Any>()
                    map["roomId"] = roomId!!
                    Api().instanceGson.liveShare(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<BaseResponse<ShareBean>> {
                            override fun accept(response: BaseResponse<ShareBean>) {
                                if (response.code == 200) {
                                    shareDialogFragment.cardUrl = response.result.cardUrl
                                    shareDialogFragment.url = response.result.path
                                    shareDialogFragment.imageUrl = response.result.photo
                                    shareDialogFragment.title = response.result.title
                                    shareDialogFragment.wechatId = response.result.wechatId
                                    shareDialogFragment.show(supportFragmentManager, "shareVideo")
                                }
                                loading.dismiss()
                            }
                        }, object : Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                loading.dismiss()
                            }
                        })
                } else {
                    // Open the player with every loaded video, starting at the tapped one
                    var position = adapter.getPosition(model)
                    // Built in adapter order, so the position from getPosition indexes the same
                    // video in this list.
                    val list = ArrayList<VideoPlayBean>()
                    for (item in adapter.list) {
                        list.add(item.video)
                    }
                    RecommendLiveActivity.open(
                        currentActivity,
                        list,
                        "liveVideoMyList",
                        page,
                        number,
                        position
                    )
                }
            }

        })

        btn_live.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both permissions are requested together; RxPermissions emits a single true only
                // when all of them are granted.
                val rxPermissions = RxPermissions(currentActivity!!)
                rxPermissions
                    .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(aBoolean: Boolean) {
                            if (aBoolean!!) {
                                VideoUrlUtil.startVideoRecordActivity(currentActivity)
                            } else {
                                ToastUtil.show("请打开应用拍照权限")
                            }
                        }
                    })
            }

        })

        // Runs alongside the first lead call; the two requests don't depend on each other.
        kfIm()
        top_right_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ChatActivity.open(currentActivity, chatId, "客服")
            }
        })
    }

    fun kfIm() {
        Api().instanceGson.imkf().observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<KfImBean>> {
                override fun accept(response: BaseResponse<KfImBean>) {
                    if (response.code == 200) {
                        // An empty id hides the text with INVISIBLE, keeping its layout space. A
                        // non-200 code or an error leaves the visibility as setRightTextVisible
                        // set it.
                        if (response.result.kfChatId.length > 0) {
                            chatId = response.result.kfChatId
                            top_right_text.setVisibility(View.VISIBLE)

                        } else {
                            top_right_text.setVisibility(View.INVISIBLE)
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {

                }
            })
    }

    /**
     * Deletes one video by room id, then reloads the list on success.
     */
    fun removeLive(roomIds: String) {
        val map = HashMap<String, Any>()
        map["roomId"] = roomIds
        Api().instanceGson.liveMyRemove(Util.encodeGson(map))

            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<BaseResponse<Any>> {
                override fun accept(response: BaseResponse<Any>) {
                    if (response.code == 200) {
                        // After a delete the list is reloaded from the first page, so it is
                        // rebuilt rather than the current page being added again.
                        page = 1
                        lead()
                    } else {

                        // A non-200 code shows the server message and leaves the list as it is;
                        // transport errors are ignored.
                        ToastUtil.show(response.message)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                }

            })

    }

    /**
     * Requests one page of the user's videos and merges it into the adapter according to page.
     */
    private fun lead() {
        val map = HashMap<String, Any>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        Api().instanceGson.videoMyList(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<VideoMyListBean>> {
                override fun accept(response: BaseResponse<VideoMyListBean>) {
                    // Called for any response that arrives, so the loading state ends whatever the
                    // code is.
                    pull_refresh_view.finishLoading()
                    if (response.code == 200) {
                        // Clearing before setData makes a page-1 response replace the list, while
                        // later pages are added to it.
                        if (page == 1) {
                            adapter.clear()
                        }
                        if (response.result != null) {
                            // Updated on every non-null result, so load-more always compares
                            // against the latest page count.
                            number = response.result.videoPage.pages
                            if (response.result.videoPage.list.size > 0) {
                                adapter.setData(response.result.videoPage.list)

                            } else if (response.result.videoPage.list.size == 0 && page == 1) {
                                pull_refresh_view.showEmpty("")
                            }
                            adapter.notifyDataSetChanged()
                            pull_refresh_view.finishRefresh()
                        } else {
                            // A null result shows the empty view without calling finishRefresh.
                            pull_refresh_view.showEmpty("")
                        }
                    } else {
                        // A non-200 code keeps the current items and only ends the refresh and
                        // shows the message.
                        pull_refresh_view.finishRefresh()
                        ToastUtil.show(response.message)
                    }


                }

            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // A failed request shows the empty view even if earlier pages are already
                    // loaded.
                    pull_refresh_view.showEmpty("")
                    pull_refresh_view.finishRefresh()
                }

            })
    }

    /**
     * Layout holding pull_refresh_view, btn_live and top_right_text used above.
     */
    override fun getContentView(): Int {
        return R.layout.activity_work_video
    }

    // Copies the counters and collect flags reported back by the player onto the matching list items
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeEvent: VideoListRelBean) {
        // Matches by roomId, comparing each reported item with each loaded item, so every loaded
        // item that shares a room id gets the same values. Reported items with no match are
        // skipped.
        for (item in homeEvent.list) {
            for (item2 in adapter.list) {
                if (item2.video.roomId == item.roomId) {
                    // Writes onto the VideoPlayBean held by the list item, the same kind of object
                    // the player was given when it was opened.
                    item2.video.setViewNum(item.viewNum2)
                    item2.video.setCommentNum(item.commentNum2)
                    item2.video.setCollectNum(item.collectNum2)
                    item2.video.setUserCollectFlag(item.userCollectFlag)
                    item2.video.setCollectFlag(item.collectFlag)
                }

            }
        }
    }
}
