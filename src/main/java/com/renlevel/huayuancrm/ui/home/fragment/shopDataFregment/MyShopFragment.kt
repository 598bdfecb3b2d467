/*
 * Loads a paged product list into a two-column pull-to-refresh grid, filtered by a type id and a
 * search keyword. Pull-to-refresh, the retry click, search, clearing the search box, setRefresh
 * and onTypes all reset page to 1 and call supplierGood, while load-more moves page forward until
 * it reaches the page count from the last response. Every request reads the shared fields typeId,
 * keyword, pageSize and page, so these must be set before the call. The response handler replaces
 * the list on page 1 and otherwise keeps the existing items before passing new ones to setData.
 */
package com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.ShopDataFragment
import com.renlevel.huayuancrm.ui.home.fragment.event.SupplierGoodsTypeIdEvent
import com.renlevel.huayuancrm.ui.home.fragment.event.SupplierGoodsTypeEvent
import com.renlevel.huayuancrm.ui.shopData.adapter.SupplierShopAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_my_shop.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyShopFragment : BasePresenterFragment(),IEventBus, ShopTypeClassInterFace {
    var adapterShop: SupplierShopAdapter? = null
    /**
     * Request size and current page index; page starts at 1 and is set back to 1 before every
     * reload from the top.
     */
    var pageSize = 30
    var page = 1
    /**
     * Total page count from the last successful response. Because it starts at 1, load-more makes
     * no request until a first page has arrived. If the server reports 3 pages, load-more requests
     * pages 2 and 3, then only closes the footer.
     */
    var number = 1
    /**
     * Filters sent with every request. Both start empty, and typeId keeps its value until onTypes
     * receives a non-null id.
     */
    var keyword = ""
    var typeId = ""

    override fun initView(v: View, savedInstanceState: Bundle?) {
        typeId = ""
        // Registers this fragment with ShopDataFragment as its ShopTypeClassInterFace, which is
        // the route by which onTypes is called.
        ShopDataFragment.setOnShopTypeClassInterFace(this)
        adapterShop = SupplierShopAdapter()
        pull_refresh_view.showLoading()
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                supplierGood()
            }
        })

        // Click handler passed to refresh(). Unlike pull-to-refresh, it also shows the loading
        // state before reloading page 1.
        pull_refresh_view.refresh(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pull_refresh_view.showLoading()
                page = 1
                supplierGood()
            }
        })
        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (page < number) {
                    page++
                    supplierGood()
                } else {
                    pull_refresh_view.finishLoadmore()
                }


            }

        })
        pull_refresh_view.adapter = adapterShop!!
        rel_message.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Posts a SupplierGoodsTypeEvent on the default EventBus; this fragment does not
                // handle that event itself.
                EventBus.getDefault().post(SupplierGoodsTypeEvent())
            }

        })
        bt_get_searchShop.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // A search keeps the current typeId and restarts from page 1 with the trimmed
                // text.
                keyword =  ed_shop_name.text.toString().trim()
                page = 1
                supplierGood()
            }
        })

        // Initial load, made once the refresh, load-more and search listeners are attached.
        supplierGood()
        im_clenal.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                       ed_shop_name.setText("")

                       keyword = ""
                        page = 1
                        supplierGood()
            }

        })
    }



    // 商品列表
    private fun supplierGood() {
        // Builds the request from the current typeId, keyword, pageSize and page. Results are
        // observed on the main thread, where both consumers update views.
        var map = HashMap<String, Any>()
        map.put("typeId", typeId)
        map.put("keyword", keyword)
        map.put("pageSize", pageSize)
        map.put("pageNum", page)
        Api().instanceGson.supplierGoods(Util.encodeGson( map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<SupplierGoodsBean>> { it ->
                pull_refresh_view.finishLoading()
                if (it.code == 200) {
                    // Page count and total are read from goodsList. Clearing only on page 1 makes
                    // a refreshed or refiltered query replace the list, while for later pages the
                    // existing items are kept before setData.
                    number = it.result.goodsList.pages
                    tv_name_num.setText("共"+it.result.goodsList.total+"个商品")
                    if (page == 1) {
                        adapterShop!!.list.clear()
                    }
                    // The empty state appears only when the first page has no items; an empty
                    // later page leaves the list as it is.
                    if (page == 1 && it.result.goodsList.list.size == 0) {
                        pull_refresh_view.showEmpty("")
                    }
                    adapterShop!!.setData(it.result.goodsList.list)
                } else {
                    // A non-200 code keeps the current list and shows the server's message.
                    ToastUtil.show(it.message)
                }
                // Runs for both success and non-200 codes, so the refresh header closes either
                // way. A thrown error closes both in the error consumer below.
                pull_refresh_view.finishRefresh()
            }, Consumer<Throwable> { it ->
                // 请求失败时关闭加载和刷新并提示
                pull_refresh_view?.finishLoading()
                pull_refresh_view?.finishRefresh()
                ToastUtil.show("网络请求失败")
            })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        return inflater.inflate(R.layout.fragment_my_shop, container, false)
    }

    /**
     * Reloads page 1 with the current filters. The null check makes the call do nothing while the
     * fragment's views do not exist.
     */
    fun setRefresh() {
        if (pull_refresh_view != null) {
            pull_refresh_view.showLoading()
            page = 1
            supplierGood()
        }
    }

    /**
     * Applies a type selection. A null id keeps the previous typeId, an empty name shows the
     * all-products label, and the list reloads from page 1 with the loading state.
     */
    override fun onTypes(t: String?,name:String?) {
        t?.let {
            typeId = it
        }

        if(name!!.length == 0){
            tv_name_type.setText("全部商品")
        }else {
            tv_name_type.setText(name)
        }

      page = 1

        pull_refresh_view.showLoading()

        supplierGood()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeEvent: SupplierGoodsTypeIdEvent)
    {

    }
}
