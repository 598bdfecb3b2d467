/*
 * Shows a paged list of users with the `companyCardUsers` request, 50 rows per page, under a fixed
 * title. It follows the same paging scheme as the staff list: `initView` sets up the list and
 * adapter, starts the first load, and wires refresh, retry-click and load-more handlers that all
 * call `lead`. The shared fields are `page`, the page to request, and `number`, the total page
 * count from the last successful reply. Unlike the staff list, an item callback from the adapter
 * also triggers a reload from page 1. On success both refresh and load-more are finished, and on
 * failure a later page is rolled back.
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
import com.renlevel.huayuancrm.ui.shopData.adapter.StoreQRCodeAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.StoreQrCodeListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_store_qrcode.*

/*
* 门店二维码
* */
class StoreQRCodeActivity : BasePresenterActivity() {
    // Assigned in `initView` before `lead` or the item callback can run, so the `!!` uses rely on
    // that order.
    private var adapter: StoreQRCodeAdapter? = null

    var pageSize = 50
    var page = 1
    // Total page count from the last successful reply; it stays 1 until then, which blocks
    // load-more.
    var number = 1

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(getCurrentActivity(), "门店二维码")
        Util.setTopLeftClick(getCurrentActivity())
        pull_refresh_view.showLoading()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(getCurrentActivity()))
        adapter = StoreQRCodeAdapter(  )
        pull_refresh_view.adapter = adapter!!
        // The first request goes out before the listeners are attached.
        lead()
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                lead()
            }
        })
        pull_refresh_view.refresh ( object : View.OnClickListener {
            override fun onClick(view: View) {
                pull_refresh_view.showLoading()
                page = 1
                lead()
            }
        } )
        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // For example, if `number` is 4 and `page` is 2, `page` becomes 3 and that page is
                // requested.
                if (page < number) {
                    page++
                    lead()
                } else
                    pull_refresh_view.finishLoadmore()
            }
        })
        // Whenever the adapter fires this callback, the list is reloaded from the first page
        // behind the loading view; when it fires is decided inside the adapter.
        adapter!!.setOnClickListenerItem(object: StoreQRCodeAdapter.OnClickListenerItem {
            override fun onClickListener() {
                pull_refresh_view.showLoading()
                page = 1
                lead()
            }
        })
    }

    private fun lead() {
        var map = hashMapOf<String,Any>()
        map.put("pageSize",pageSize)
        map.put("pageNum",page)
        // Only paging parameters are sent; no card or user id is part of this request.
        Api().getInstanceGson().companyCardUsers(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<StoreQrCodeListBean>> {
                override fun accept(response: BaseResponse<StoreQrCodeListBean>?) {
                    pull_refresh_view.finishLoading()
                    // On any code other than 200 the message is shown as a toast and refresh and
                    // load-more are finished.
                    if (response!!.code == 200) {
                        number = response.result.users.pages
                        if (response.result!!.users.list.size > 0) {
                            // Clearing only on page 1 makes a refresh replace the rows, while
                            // later pages go to `setData` unchanged.
                            if (page == 1) {
                                adapter!!.clear()
                            }
                            adapter!!.setData(response.result!!.users.list)
                        }
                        // An empty first page switches to the empty view; an empty later page
                        // keeps the rows already shown.
                        if (page == 1) {
                            if (response.result!!.users.list.size == 0)
                                pull_refresh_view.showEmpty("")
                        }
                        adapter!!.notifyDataSetChanged()
                        pull_refresh_view.finishRefresh()
                        // Both are finished because either a pull-refresh or a load-more may have
                        // started this request.
                        pull_refresh_view.finishLoadmore()
                    } else {
                        pull_refresh_view.finishRefresh()
                        ToastUtil.show(response.message)
                    }
                }
            }, object : Consumer<Throwable> {
                // On a network error loading, refresh and load-more are finished; a failed later
                // page is stepped back, and a failed first page shows the error view with its retry.
                override fun accept(e: Throwable?) {
                    pull_refresh_view.finishLoading()
                    pull_refresh_view.finishRefresh()
                    pull_refresh_view.finishLoadmore()
                    // For example, if loading page 3 fails, `page` goes back to 2, so the next
                    // load-more asks for page 3 again.
                    if (page > 1) page-- else pull_refresh_view.showError(e)
                }
            })
    }

    override fun getContentView(): Int = R.layout.activity_store_qrcode

    companion object{
        /**
         * No extras are needed, since the title is fixed in `initView` and the request carries
         * only paging values.
         */
        fun open(context: Context) {
            val mainPageActivity = Intent(context, StoreQRCodeActivity::class.java)
            context.startActivity(mainPageActivity)
        }
    }
}
