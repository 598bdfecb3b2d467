/*
 * Shows a paged list of companies matching a keyword inside a pull-to-refresh view. It supports
 * pull-down refresh, a retry click and load-more paging. initView builds the adapter, wires the
 * listeners, then loads page 1. Every load goes through supplierGood, which sends the keyword and
 * paging values and handles the reply on the main thread. The fields page, number and keyword are
 * shared state that setRefresh and the listeners change before each request.
 */
package com.renlevel.huayuancrm.ui.search.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.search.adapter.SearchDataAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_data_search.*

class SearchDataFragment : BasePresenterFragment() ,IEventBus{
    // Created in initView. The later !! uses require initView to have run first.
    var adapterShop : SearchDataAdapter?=null
    // Sent as pageSize, so each request asks for up to 30 companies.
    var pageSize:Int=30
    // The page to request next, counted from 1.
    var page = 1
    // Page count from the last successful response. It starts at 1, so load-more only closes the
    // footer until a reply arrives.
    var number=1
    // Sent as the search keyword. setRefresh replaces it.
    var keyword=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_data_search,
            container,
            false
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapterShop= SearchDataAdapter()
        pull_refresh_view.showLoading()
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setLayoutManager(LinearLayoutManager(currentActivity as Context))
        // Pull-down resets to page 1, so the first-page handling in supplierGood clears the old
        // rows.
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                page= 1
                supplierGood()
            }
        })
        // The click handler passed to refresh shows the loading state, then reloads page 1.
        pull_refresh_view.refresh(object : View.OnClickListener{
            override fun onClick(v: View?) {
                pull_refresh_view.showLoading()
                page= 1
                supplierGood()
            }
        })
        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Example: with number=3, pulls move page from 1 to 2 to 3. The next pull only
                // closes the footer.
                if (page < number){
                    page++
                    supplierGood()

                }else{
                    pull_refresh_view.finishLoadmore()
                }
            }
        })
        pull_refresh_view.setAdapter(adapterShop!!)
        supplierGood()

    }


    private fun supplierGood(){
        val map = HashMap<String, Any>()
        map["keyword"] = keyword
        map["pageSize"] = pageSize
        map["pageNum"] = page
        // The title row shows the keyword of each request.
        tv_name_type.text=keyword.toString()
        addDisposable(Api().getInstanceGson().searchCompany(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response->
                pull_refresh_view.finishLoading()
                // Only code 200 is treated as success. Any other code shows the server's message
                // and leaves the list unchanged.
                if (response.code==200){
                    number=response.result.companyPage.pages
                    tv_name_num.text="共"+response.result.companyPage.total+"家企业"
                    // Only page 1 clears the adapter, so later pages are passed to setData without
                    // clearing the earlier rows.
                    if (page==1){
                        adapterShop!!.clear()
                    }
                    if (page==1){
                        // A first page with no companies shows the empty state. A null list throws
                        // here.
                        if (response.result.companyPage.list!!.size==0){
                            pull_refresh_view.showEmpty("")
                        }

                    }
                    adapterShop!!.setData(response.result.companyPage.list)
                }else{
                    ToastUtil.show(response.message)
                }
                // The refresh header is closed on both success and server error; a failed request
                // closes it in the error handler.
                pull_refresh_view.finishRefresh()
            }, {
                // On a failed request all three indicators are closed, because any of them may be
                // open.
                pull_refresh_view.finishLoading()
                pull_refresh_view.finishRefresh()
                pull_refresh_view.finishLoadmore()
                // Stepping back lets the next load-more ask for the failed page again. For
                // example, a failure on page 3 leaves page at 2, and the next load-more requests 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--
                }
                ToastUtil.show("网络异常")
            }))
    }

    /**
     * 手动刷新adapter
     */
    fun setRefresh(keywords: String) {
        // The keyword is stored first. If the view is not created yet, only the keyword is kept,
        // and the first load in initView uses it.
        keyword=keywords
        if (pull_refresh_view!=null){
            pull_refresh_view.showLoading()
            // A new keyword always starts again from page 1.
            page= 1
            supplierGood()
        }
    }
}
