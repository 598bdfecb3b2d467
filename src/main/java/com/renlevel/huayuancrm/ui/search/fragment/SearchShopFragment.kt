/*
 * Shows a paged, two-column staggered list of goods that match a keyword and banner id. initView
 * sets up the PullRefreshView with refresh, retry and load-more handlers, and each handler either
 * resets or advances page and then calls supplierGood. supplierGood sends the keyword, page size,
 * page number and banner id in a search request. On the main thread it then replaces or appends
 * the adapter's data and stores the total page count in number, which decides whether load-more
 * fetches again. setRefresh lets the host change the keyword and restart from page 1 once the view
 * exists.
 */
package com.renlevel.huayuancrm.ui.search.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.search.adapter.SearchShopAdapter
import com.renlevel.huayuancrm.ui.search.bean.SearchGoodsBean

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

/*搜索商品列表*/
class SearchShopFragment : BasePresenterFragment(), IEventBus{

    /**
     * Created in initView; the !! uses in supplierGood rely on initView having run before any
     * response arrives.
     */
    var adapterShop : SearchShopAdapter?=null
    var pageSize = 30
    var page = 1
    /**
     * Total page count from the last successful response; starting at 1 means load-more fetches
     * nothing until a response reports more pages.
     */
    var number = 1
    var keyword = ""    //关键字
    var bannerId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_search, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapterShop = SearchShopAdapter()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setBackgroundColor(Color.parseColor("#f1f1f1"))
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setColor(Color.parseColor("#f1f1f1"))
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener { page = 1
            supplierGood()
        }
        // Retry handler: shows the loading state again and restarts from the first page.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh { requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            supplierGood()
        }
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener {
            // For example, with number = 3 and page = 3 no request is made and the load-more
            // indicator is simply closed.
            if (page < number) {
                page++
                supplierGood()
            } else{
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
            }
        }
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(adapterShop!!)
        supplierGood()

    }

    private fun supplierGood(){
        val map = HashMap<String,Any>()
        map["keyword"] = keyword    //关键字
        map["pageSize"] = pageSize  //每页数量
        map["pageNum"] = page       //第几页
        map["bannerId"] = bannerId
        requireView().findViewById<TextView>(R.id.tv_name_type).text = keyword
        // The parameter map is encoded by Util.encodeGson before the call, and results are
        // observed on the main thread because they touch views.
        addDisposable(Api().instanceGson.searchGoods(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: BaseResponse<SearchGoodsBean> ->
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                if (t.code == 200) {
                    var result = t.result as SearchGoodsBean
                    number = result.goodsList.pages //总页数
                    requireView().findViewById<TextView>(R.id.tv_name_num).text = "共${(t.result as SearchGoodsBean).goodsList.total}个商品"
                    // Page 1 replaces the list, while later pages append to it.
                    if (page == 1) {
                        adapterShop!!.clear()
                    }
                    // The empty state is shown only when the first page has no items; an empty
                    // later page just appends nothing.
                    if (page == 1 && (t.result as SearchGoodsBean).goodsList.list.size == 0) {
                        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                    }
                    adapterShop!!.setData((t.result as SearchGoodsBean).goodsList.list, true)
                } else {
                    ToastUtil.show(t.message)
                }
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
            }) { e: Throwable ->
                if (page > 1) page--
                val pullRefreshView = requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view)
                // The failed page number was rolled back just above, so the next load-more asks
                // for it again. All three finishing calls run because the request may have come
                // from loading, refresh or load-more.
                pullRefreshView.finishLoading()
                pullRefreshView.finishRefresh()
                pullRefreshView.finishLoadmore()
                ToastUtil.show(e.message ?: e.toString())
            })
    }


    fun setRefresh(keywords : String){
        // The keyword is stored even without a view, so the first supplierGood call made from
        // initView still uses it.
        keyword = keywords
        // The fragment's view may not exist yet; only reload once it does
        if (view?.findViewById<PullRefreshView>(R.id.pull_refresh_view) != null){
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            supplierGood()
        }
    }

}
