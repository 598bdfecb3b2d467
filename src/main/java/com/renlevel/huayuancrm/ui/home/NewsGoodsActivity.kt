/*
 * Shows the new-season goods in a two-column staggered grid, 30 items per request, with
 * pull-to-refresh, an error-view retry and load-more. Every reload path sets page and then calls
 * supplierGood. Each successful answer records the total page count in number, which decides
 * whether load-more fetches anything. A LoginEvent closes the screen, and open is the entry point
 * for starting it.
 */
package com.renlevel.huayuancrm.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.adapter.NewsGoodsAdapter
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import com.renlevel.huayuancrm.ui.search.bean.SearchGoodsBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_news_goods.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsGoodsActivity : BasePresenterActivity(), IEventBus {
    override fun getContentView(): Int {
        return R.layout.activity_news_goods
    }

    var adapterShop: NewsGoodsAdapter? = null
    /**
     * Page to request next; it is reset to 1 on refresh and retry.
     */
    var page = 1
    /**
     * Total page count from the last successful answer. It starts at 1, so load-more does nothing
     * until a response reports more pages.
     */
    var number = 1

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "当季新品")
        Util.setTopLeftClick(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        adapterShop = NewsGoodsAdapter()
        pull_refresh_view.showLoading()
        pull_refresh_view.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                supplierGood()
            }
        })
        pull_refresh_view.refresh(object : View.OnClickListener {
            override fun onClick(v: View) {
                pull_refresh_view.showLoading()
                page = 1
                supplierGood()
            }
        })
        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // With pages = 3, load-more fetches pages 2 and 3, then only closes the footer.
                if (page < number) {
                    page++
                    supplierGood()
                } else {
                    pull_refresh_view.finishLoadmore()
                }
            }
        })
        pull_refresh_view.setAdapter(adapterShop!!)
        supplierGood()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wayBillHistoryFilterEvent: LoginEvent) {
        // Any LoginEvent closes this screen.
        finish()
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, NewsGoodsActivity::class.java))
        }
    }

    /**
     * Sends pageNum and pageSize Gson-encoded and handles the answer on the main thread. A non-200
     * code shows the server message, and an error shows the error view.
     */
    fun supplierGood() {
        // Stops early if the synthetic view lookup finds no list, for example once the layout is
        // gone.
        if (pull_refresh_view == null) return
        val map: MutableMap<String, Any> = HashMap()
        map["pageNum"] = page
        map["pageSize"] = 30
        Api().instanceGson.indexNewGoods(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<SearchGoodsBean>> {
                override fun accept(searchGoodsBeanBaseResponse: BaseResponse<SearchGoodsBean>) {
                    pull_refresh_view.finishLoading()
                    if (searchGoodsBeanBaseResponse.code == 200) {
                        number = searchGoodsBeanBaseResponse.result.goodsList.pages
                        // Page 1 clears the adapter first, so a refresh replaces the grid instead
                        // of adding to it.
                        if (page == 1) adapterShop?.clear()
                        adapterShop?.setData(
                            searchGoodsBeanBaseResponse.result.goodsList?.list,
                            false
                        )
                    } else {
                        ToastUtil.show(searchGoodsBeanBaseResponse.message)
                    }
                    // The refresh indicator is closed for both success and non-200 codes, after
                    // the data is applied.
                    pull_refresh_view.finishRefresh()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    if (pull_refresh_view != null) {
                        pull_refresh_view.finishRefresh()
                        pull_refresh_view.showError(e)
                    }
                }
            })
    }
}
