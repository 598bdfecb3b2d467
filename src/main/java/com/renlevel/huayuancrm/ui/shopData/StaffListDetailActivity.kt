/*
 * Shows a paged list for one card, fetched with the `cardInfo` request and titled from the `title`
 * intent extra. `open` packs `title` and `userId` into the intent, and `initView` and `lead` read
 * them back. `initView` builds the list view and adapter, starts the first load, then wires the
 * refresh, retry-click and load-more handlers. Every reload goes through `lead`, and two fields
 * are shared between handlers and responses: `page`, the page to request, and `number`, the total
 * page count from the last successful reply.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.StaffListDetailAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.StaffListDetailBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_staff_list_detail.*

/*
* 员工信息
* */
class StaffListDetailActivity : BasePresenterActivity() {
    // Created in `initView` before the first `lead` call, which is why the later `!!` uses do not
    // hit null.
    private var adapter: StaffListDetailAdapter? = null

    var pageSize = 30
    // One-based page number sent as `pageNum`; refresh and retry reset it to 1 and load-more
    // increments it.
    var page = 1
    // Total page count reported by the server. It starts at 1, so load-more does nothing until a
    // reply raises it.
    var number = 1

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(getCurrentActivity(), intent.getStringExtra("title"))
        Util.setTopLeftClick(getCurrentActivity())
        pull_refresh_view.showLoading()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(getCurrentActivity()))
        adapter = StaffListDetailAdapter(  )
        pull_refresh_view.adapter = adapter!!
        pull_refresh_view.setBackgroundResource(R.color.Background)
        // The first request starts before the listeners below are attached.
        lead()
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                lead()
            }
        })
        // The click listener given to `refresh` shows the loading view again and reloads from page
        // 1.
        pull_refresh_view.refresh ( object : View.OnClickListener {
            override fun onClick(view: View) {
                pull_refresh_view.showLoading()
                page = 1
                lead()
            }
        } )
        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // For example, with `number` 3 and `page` 3 no request is sent and the load-more
                // spinner is simply finished.
                if (page < number) {
                    page++
                    lead()
                } else
                    pull_refresh_view.finishLoadmore()
            }
        })
    }

    private fun lead() {
        var map = hashMapOf<String,Any>()
        map.put("pageSize",pageSize)
        map.put("pageNum",page)
        // A missing extra becomes the text "null" through Kotlin's nullable `toString`, instead of
        // throwing.
        map.put("cardId",intent.getStringExtra("userId").toString())
        // The map is encoded by `Util.encodeGson` as the request body; replies are observed on the
        // main thread so the callbacks can update views.
        Api().getInstanceGson().cardInfo(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<StaffListDetailBean>> {
                override fun accept(response: BaseResponse<StaffListDetailBean>?) {
                    pull_refresh_view.finishLoading()
                    if (response!!.code == 200) {
                        number = response.result.customerPage.pages
                        // On page 1 the old rows are cleared before `setData`, so a refresh
                        // replaces the list; later pages call `setData` without clearing.
                        if (response.result!!.customerPage.list.size > 0) {
                            if (page == 1)
                                adapter!!.clear()
                            adapter!!.setData(response.result!!.customerPage.list)
                        }
                        // The empty view is shown only when the first page has no rows; an empty
                        // later page leaves the current rows in place.
                        if (page == 1) {
                            if (response.result!!.customerPage.list.size == 0)
                                pull_refresh_view.showEmpty("")
                        }
                        adapter!!.notifyDataSetChanged()
                        pull_refresh_view.finishRefresh()
                    } else {
                        // A non-200 reply only shows the server message; the refresh state is left
                        // as it was.
                        ToastUtil.show(response.message)
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    pull_refresh_view.finishRefresh()
                    pull_refresh_view.finishLoading()
                    // Page 1 failures and later-page failures alike show the error view, and
                    // `page` keeps its advanced value.
                    pull_refresh_view.showError(e)
                }
            })
    }

    override fun getContentView(): Int = R.layout.activity_staff_list_detail

    companion object{
        fun open(context: Context,  title:String,userId: String) {
            val mainPageActivity = Intent(context, StaffListDetailActivity::class.java)
            mainPageActivity.putExtra("title", title)
            mainPageActivity.putExtra("userId", userId)
            context.startActivity(mainPageActivity)
        }
    }
}
