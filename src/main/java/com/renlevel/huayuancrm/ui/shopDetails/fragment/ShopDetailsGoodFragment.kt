/*
 * Shows a supplier's goods in a two-column pull-to-refresh grid, filtered by keyword and goods
 * type and loaded one page at a time. Each trigger (first display, pull-down, the refresh
 * callback, the search button, the clear icon, a category or child-category tap, or an onTypes
 * call) first updates the shared fields keyword, typeId and page, then calls supplierGood.
 * supplierGood posts those fields and renders the reply on the main thread. Setting page to 1
 * before a call makes the reply replace the grid, while load-more raises page so the reply is
 * appended. The page count from each reply is kept in number and caps load-more.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.search.bean.SearchGoodsBean
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DetailShopAdapter
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DetailShopTypeTextAdapter
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DetailShopTypeTextItemAdapter
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap

class ShopDetailsGoodFragment : BasePresenterFragment() , ShopTypeDetailInterFace {

    /**
     * Goods grid adapter. It is created in initView and dereferenced with !! in every reply
     * handler, so initView must run before any request.
     */
    var adapterShop : DetailShopAdapter? =null
    var companyId : String = ""
    var cardId : String = ""
    /**
     * Top-level goods-type entries for the category row; initView inserts a "全部" entry at index 0
     * before giving the list to the adapter.
     */
    var list : MutableList<SupplierInfoBean.GoodsTypeListBean> = mutableListOf()
    var pageSize = 30
    /**
     * 1-based page sent as pageNum. A reply while page is 1 clears the grid before adding items.
     */
    var page = 1
    /**
     * Total page count from the last successful reply. Starting at 1 makes load-more do nothing
     * until a reply arrives. With pages = 3, load-more fetches pages 2 and 3, then only ends the
     * gesture.
     */
    var number = 1
    /**
     * Goods name filter sent as goodsName. It is set only by the search button and reset by the
     * clear icon.
     */
    var keyword : String = ""
    /**
     * Goods type filter sent as goodstypeId; category taps and onTypes set it.
     */
    var typeId: String =""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shop_detail_goods, container, false)
    }

    /**
     * Wires the goods grid, its listeners and both category rows, and starts the first load with
     * an empty keyword and type.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapterShop = DetailShopAdapter()
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        // Goods are laid out in two vertical staggered columns.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        // Passes this fragment to ShopDetailsActivity as its ShopTypeDetailInterFace, which is how
        // onTypes is reached.
        ShopDetailsActivity.setOnShopTypeDetailClassInterFace(this)

        // Pull-down reloads from page 1 and keeps the current keyword and type.
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setOnRefreshListener {
            page = 1
            supplierGood()
        }
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).refresh {
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            supplierGood()
        }
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setLoadmoreListener {
            // Stops requests past the last page the server reported.
            if (page < number) {
                page++
                supplierGood()
            }else{
                // Ends the load-more indicator when nothing is fetched; otherwise it would keep
                // spinning.
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoadmore()
            }
        }
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).setAdapter(adapterShop!!)
        // The field text is read only on click, so typing alone never changes keyword.
        requireView().findViewById<Button>(R.id.bt_get_searchShop).setOnClickListener {
            keyword = requireView().findViewById<EditText>(R.id.ed_shop_name).text.toString().trim()
            page = 1
            supplierGood()

        }

        supplierGood()
        requireView().findViewById<ImageView>(R.id.im_clenal).setOnClickListener {
            requireView().findViewById<EditText>(R.id.ed_shop_name).setText("")
            keyword = ""
            page = 1
            supplierGood()
        }

        // Each row gets its own LayoutManager instance, because a LayoutManager can be attached to
        // only one RecyclerView at a time.
        var layoutmanager = LinearLayoutManager(getCurrentActivity())
        // 设置为横向
        layoutmanager.orientation = LinearLayoutManager.HORIZONTAL
        var layoutmanager1 = LinearLayoutManager(getCurrentActivity())
        // 设置为横向
        layoutmanager1.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview_class).layoutManager = layoutmanager
        requireView().findViewById<RecyclerView>(R.id.recyclerview_class_item).layoutManager = layoutmanager1

        val detailShopTypeTextAdapter = DetailShopTypeTextAdapter()
        val detailShopTypeTextItemAdapter = DetailShopTypeTextItemAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview_class).adapter = detailShopTypeTextAdapter


        // Synthetic "全部" entry, selected by default. Its empty child list makes a tap on it leave
        // the child row empty.
        val data = SupplierInfoBean.GoodsTypeListBean().apply {
            select = 1
            childList = mutableListOf()
            name = "全部"
            this.goodsTypeId = ""
        }
        list.add(0, data)
        detailShopTypeTextAdapter.setData(list)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_class_item).adapter = detailShopTypeTextItemAdapter
        // Top-level tap: selects only the tapped entry and refills the child row with its
        // children, all unselected. It then reloads page 1 filtered by that entry's typeId.
        detailShopTypeTextAdapter.setOnClickListenerItem {
            detailShopTypeTextAdapter.list.forEach {
                it.select = 0
            }
            detailShopTypeTextAdapter.list[detailShopTypeTextAdapter.getPosition(it)].select = 1
            detailShopTypeTextAdapter.notifyDataSetChanged()
            // Clearing first stops children of the previously tapped category from staying in the
            // row.
            detailShopTypeTextItemAdapter.clear()
            detailShopTypeTextAdapter.list[detailShopTypeTextAdapter.getPosition(it)].childList!!.forEach {
                it.select = 0
            }
            detailShopTypeTextItemAdapter.setData(detailShopTypeTextAdapter.list[detailShopTypeTextAdapter.getPosition(it)].childList!!)
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            typeId = detailShopTypeTextAdapter.list[detailShopTypeTextAdapter.getPosition(it)].typeId.toString()
            supplierGood()
        }
        // Child tap: selects only that child and reloads page 1 with its typeId. The top-level
        // selection is left as it is.
        detailShopTypeTextItemAdapter.setOnClickListenerItem {
            detailShopTypeTextItemAdapter.list.forEach {
                it.select = 0
            }
            detailShopTypeTextItemAdapter.list[detailShopTypeTextItemAdapter.getPosition(it)].select = 1
            detailShopTypeTextItemAdapter.notifyDataSetChanged()
            requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
            page = 1
            typeId = detailShopTypeTextItemAdapter.list[detailShopTypeTextItemAdapter.getPosition(it)].typeId.toString()
            supplierGood()
        }


    }
    /**
     * Sends cardId, typeId, keyword, pageSize, page and companyId as a Gson-encoded map.
     */
    private fun supplierGood(){
        //供货商详情接口
        val hashMap = HashMap<String, Any>()
        hashMap["cardId"] = cardId
        hashMap["goodstypeId"] = typeId
        hashMap["goodsName"] = keyword
        hashMap["pageSize"] = pageSize
        hashMap["pageNum"] = page
        hashMap["companyId"] = companyId
        Api().instanceGson.supplierGoodsDetail(Util.encodeGson(hashMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<SearchGoodsBean>> { response ->
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                if (response.code == 200) {
                    // Keeps the server's page count for the load-more check.
                    number = response.result.goodsList.pages
                    requireView().findViewById<TextView>(R.id.tv_name_num).text = "共"+response.result.goodsList.total+"个商品"
                    // Page 1 means a fresh query, so old results are dropped before the new ones
                    // are added.
                    if (page == 1) adapterShop!!.clear()
                    // The empty view appears only for an empty first page; an empty later page
                    // simply adds nothing.
                    if (page == 1 && response.result.goodsList.list.size ==0){
                        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                    }

                    adapterShop!!.setData(response.result.goodsList.list,cardId)
                } else {
                    // A non-200 code leaves the grid and number untouched and shows the server
                    // message.
                    ToastUtil.show(response.message)
                }
                // Runs for both outcomes, so the pull-down indicator stops either way.
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
            }, Consumer { throwable ->
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                // Falls back to toString when the throwable has no message, so the toast always
                // has text.
                ToastUtil.show(throwable.message ?: throwable.toString())
            })
    }
    /**
     * Public variant that reads the goods name and id from its arguments, not from keyword and
     * typeId. It changes neither those fields nor page, and handles the reply the same way as the
     * private overload.
     */
    fun supplierGood(goodsName : String,goodstypeId: String){
        //供货商详情接口
        val hashMap = HashMap<String, Any>()
        hashMap["cardId"] = goodstypeId
        hashMap["goodsName"] = goodsName
        hashMap["pageSize"] = pageSize
        hashMap["pageNum"] = page
        hashMap["companyId"] = companyId
        Api().instanceGson.supplierGoodsDetail(Util.encodeGson(hashMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<SearchGoodsBean>> { response ->
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                if (response.code == 200) {
                    number = response.result.goodsList.pages
                    requireView().findViewById<TextView>(R.id.tv_name_num).text = "共"+response.result.goodsList.total+"个商品"
                    if (page == 1) adapterShop!!.clear()
                    if (page == 1 && response.result.goodsList.list.size ==0){
                        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showEmpty("")
                    }

                    adapterShop!!.setData(response.result.goodsList.list,cardId)
                } else {
                    ToastUtil.show(response.message)
                }
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
            }, Consumer { throwable ->
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishLoading()
                requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).finishRefresh()
                ToastUtil.show(throwable.message ?: throwable.toString())
            })
    }

    /**
     * Applies a type chosen outside this fragment, shows its name in the heading and reloads from
     * page 1 with the current keyword.
     */
    override fun onTypes(t: String?, name: String?) {
        // A null t keeps the previous typeId, so the reload uses the old type filter.
        if (t!= null) {
            typeId = t
        }
        if (name!!.isEmpty()){
            requireView().findViewById<TextView>(R.id.tv_name_type).text = "全部商品"
        }else{
            requireView().findViewById<TextView>(R.id.tv_name_type).text = name
        }
        page = 1
        requireView().findViewById<PullRefreshView>(R.id.pull_refresh_view).showLoading()
        supplierGood()

    }

}
