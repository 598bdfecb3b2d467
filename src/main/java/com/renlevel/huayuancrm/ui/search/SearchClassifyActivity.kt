/*
 * Shows a two-column staggered grid of goods, filtered by a type id or banner id from the
 * launching intent and optionally narrowed by a typed keyword. Every trigger (first load,
 * pull-to-refresh, the retry hook, load-more, the search button and the clear button) updates the
 * shared page and keyword fields and then calls supplierGood. supplierGood sends those fields with
 * the filters as one encoded request. The response sets the page count that bounds load-more,
 * clears the adapter on page 1 and then appends the returned rows.
 */
package com.renlevel.huayuancrm.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.search.adapter.SearchShopAdapter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_search_classify.*

class SearchClassifyActivity: BasePresenterActivity() {

    // Created in initView before the first request; supplierGood dereferences it with !!, so it
    // must exist before any call.
    var adapterShop: SearchShopAdapter? = null
    var pageSize = 30
    var page = 1
    // Page count from the last successful response; it starts at 1, so load-more only finishes its
    // indicator until a response arrives.
    var number = 1
    var keyword = ""
    var typeId= ""
    var bannerId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // A missing or empty extra leaves the field as "", and that value is still sent in every
        // request.
        if(intent.getStringExtra("typeId")!=null&& intent.getStringExtra("typeId")!!.isNotEmpty()){
            typeId = intent.getStringExtra("typeId")!!
        }
        if(intent.getStringExtra("bannerId")!=null&& intent.getStringExtra("bannerId")!!.isNotEmpty()){
            bannerId = intent.getStringExtra("bannerId")!!
        }

        top_back.setOnClickListener { finish() }
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        adapterShop = SearchShopAdapter()

        pull_refresh_view.showLoading()
        pull_refresh_view.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        pull_refresh_view.setOnRefreshListener(OnRefreshListener {
            page = 1
            supplierGood()
        })
        // Retry callback of the view; unlike the swipe listener, it also shows the loading state
        // first.
        pull_refresh_view.refresh {
            pull_refresh_view.showLoading()
            page = 1
            supplierGood()
        }

        pull_refresh_view.setLoadmoreListener(
            OnLoadMoreListener {
                // Example: with number 3, load-more moves page from 1 to 2 to 3, and a fourth
                // attempt only finishes the indicator.
                if (page < number) {
                    page++
                    supplierGood()
                } else {
                    pull_refresh_view.finishLoadmore()
                }
            })

        pull_refresh_view.setAdapter(adapterShop!!)

        //首次加载
        supplierGood()

        bt_get_searchShop.setOnClickListener {
            val text = ed_search.text.toString().trim()
            // Blank input keeps the previous keyword and sends no request.
            if (text.isEmpty()) {
                ToastUtil.show("请输入搜索的名称")
                return@setOnClickListener
            }
            keyword = text
            pull_refresh_view.showLoading()
            //搜索按键action
            page = 1
            supplierGood()
        }

        // Clearing drops the keyword and reloads page 1 with only the type or banner filter.
        im_clenal.setOnClickListener {
            ed_search.setText("")
            keyword = ""
            pull_refresh_view.showLoading()
            page = 1
            supplierGood()
        }

    }

    private fun supplierGood() {
        val map = HashMap<String, Any>()
        map["name"] = keyword
        map["pageSize"] = pageSize
        map["pageNum"] = page
        map["typeId"] = typeId
        map["bannerId"] = bannerId
        // The title uses the typeName extra only when typeId is set; banner launches show a fixed
        // label.
        if(typeId.isNotEmpty()){
            tv_name_type.text = intent.getStringExtra("typeName").toString()
        }else{
            tv_name_type.text = "全部商品"
        }
        // On failure the loading, refresh and load-more indicators are finished and a toast is
        // shown.
        Api().instanceGson.categoryGoods(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pull_refresh_view.finishLoading()
                if (it.code == 200) {
                    // The page count and total are overwritten on every page, so the load-more
                    // bound follows the latest response.
                    number = it.result.goodsList.pages
                    tv_name_num.text = "共"+it.result.goodsList.total+"个商品"
                    // Page 1 replaces the list and later pages append through setData; an empty
                    // first page also shows the empty state.
                    if (page == 1) adapterShop!!.clear()
                    if (page == 1) {
                        if (it.result.goodsList.list.size == 0) {
                            pull_refresh_view.showEmpty("")
                        }
                    }
                    adapterShop!!.setData(it.result.goodsList.list, true)

                } else {
                    ToastUtil.show(it.message)
                }
                pull_refresh_view.finishRefresh()
            }, {
                pull_refresh_view.finishLoading()
                pull_refresh_view.finishRefresh()
                pull_refresh_view.finishLoadmore()
                // Undoes the increment made by load-more, so the next attempt requests the same
                // page again.
                if (page > 1) page--
                ToastUtil.show("网络请求失败")
            })
    }


    override fun getContentView(): Int {
        return R.layout.activity_search_classify
    }

    companion object {
        /**
         * Category launches set typeId and typeName, while banner launches set only bannerId, so
         * the other filter stays empty.
         */
        fun open(context: Context, typeId: String, typeName: String) {
            val intent = Intent(context, SearchClassifyActivity::class.java)
            intent.putExtra("typeId", typeId)
            intent.putExtra("typeName", typeName)
            context.startActivity(intent)
        }
        fun open(context: Context, bannerId: String) {
            val intent = Intent(context, SearchClassifyActivity::class.java)
            intent.putExtra("bannerId", bannerId)
            context.startActivity(intent)
        }
    }

}
