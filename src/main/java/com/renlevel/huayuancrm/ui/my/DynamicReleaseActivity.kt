/*
 * Shows the user's own dynamics as a paged list inside a pull-to-refresh view, with a top-right
 * text that opens the create screen and an item click that removes a dynamic. liveListPage sends
 * pageSize and page as a JSON body. On a 200 code it stores the server's page count in number and
 * fills the adapter. Pull-to-refresh, onResume and a successful removal all reset page to 1 and
 * reload, while load-more only advances while page is below number.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.DynamicMyAdapter
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierDynamicBean

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_dynamic_release.*

/**
 * 我的动态
 **/
class DynamicReleaseActivity : BasePresenterActivity() {
    var adapter: DynamicMyAdapter? = null

    var pageSize = 30
    // The page to request is 1-based and is sent as pageNum.
    var page = 1
    // Holds the total page count from the last 200 response. It starts at 1, so load-more does
    // nothing until a response raises it.
    var number = 1

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, DynamicReleaseActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(
            currentActivity,
            "我的动态"
        )
        Util.setTopLeftClick(currentActivity)
        Util.setRightTextVisible(currentActivity, "发布")
        top_right_text.setOnClickListener {
            DynamicCreateActivity.open(currentActivity)
        }

        pull_refresh_view.showLoading()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(currentActivity))
        adapter = DynamicMyAdapter()
        pull_refresh_view.setAdapter(adapter!!)
        liveListPage()
        pull_refresh_view.setOnRefreshListener { refreshLayout -> //刷新
            page = 1
            liveListPage()
        }
        pull_refresh_view.refresh {
            pull_refresh_view.showLoading()
            liveListPage()
        }
        pull_refresh_view.setLoadmoreListener { refreshLayout -> //加载更多
            if (page < number) {
                page++
                liveListPage()
            } else {
                pull_refresh_view.finishLoadmore()
            }
        }
        // The clicked item's id goes straight to dynamicRemove.
        adapter!!.setOnClickListenerItem { id ->
            dynamicRemove(id)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume refetches the first page, so the list is rebuilt whenever the screen returns
        // to the foreground.
        page = 1
        liveListPage()
    }

    override fun getContentView(): Int {
        return R.layout.activity_dynamic_release
    }

    fun dynamicRemove(dynamicId: String) {
        val map =
            HashMap<String, Any>()
        map["dynamicId"] = dynamicId
        val body = Util.encodeGson(map)
        Api().instanceGson.dynamicRemove(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: BaseResponse<Any> ->
                    Log.i("test", response.toString())
                    if (response.code == 200) {
                        // After a removal, the first page is reloaded instead of the item being
                        // dropped from the adapter locally.
                        page = 1
                        liveListPage()
                    } else {
                        ToastUtil.show(response.message)
                    }
                }
            ) { throwable: Throwable? ->

            }
    }

    /**
     * 获取动态列表
     */
    fun liveListPage() {
        val map =
            HashMap<String, Any>()
        map["pageSize"] = pageSize
        map["pageNum"] = page
        val body = Util.encodeGson(map)
        Api().instanceGson.dynamicListMy(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: BaseResponse<SupplierDynamicBean> ->
                    pull_refresh_view?.finishLoading()
                    if (response.code == 200) {
                        //更新数据总页数
                        number = response.result.dynamics.pages
                        if (response.result.dynamics.list.size > 0) {
                            if (page == 1) {
                                // The list is cleared only when page 1 returns items, so pages
                                // above 1 append through setData.
                                adapter!!.clear()
                            }
                            adapter!!.setData(response.result.dynamics.list)
                        } else if (page == 1) {
                            pull_refresh_view.showEmpty("")
                        }
                    }
                    // The refresh is finished for any response code, and a non-200 response leaves
                    // the list untouched.
                    pull_refresh_view?.finishRefresh()
                }
            ) { e: Throwable ->
                if (pull_refresh_view != null) {
                    pull_refresh_view.finishRefresh()
                    pull_refresh_view.showError(e)
                }
            }
    }
}
