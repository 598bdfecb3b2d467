/*
 * Shows a supplier's goods in a two-column paged list and returns the tapped item to the caller.
 * The user can filter the list by keyword, and by a goods type picked from a side drawer. initView
 * wires each control so that any filter change sets page back to 1 and calls supplierGood.
 * supplierGood's response clears the list on page 1 and adds rows on later pages. typeId, keyword
 * and page are shared state that every goods request reads, while number is refreshed from each
 * response and limits load-more. supplierGoodsType runs once at start to fill the drawer, and open
 * launches the screen for a result.
 */
package com.renlevel.huayuancrm.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.search.adapter.SearchShopChatAdapter
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DetailGoodsTypeAdapter
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierInfoBean

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_search_classify.*

class SearchClassifyChatActivity : BasePresenterActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        // companyId goes into both requests; cardId is only handed to the goods adapter with each
        // batch of rows.
        companyId = intent.getStringExtra("companyId").toString()
        cardId = intent.getStringExtra("cardId").toString()
        recyclerview_type_shop_detail.layoutManager = LinearLayoutManager(currentActivity)
        adapterTpye = DetailGoodsTypeAdapter()
        // The drawer is locked closed, so swiping cannot open it; it opens only through the
        // openDrawer call on rel_message.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)  //禁用拖拽事件
        recyclerview_type_shop_detail.adapter = adapterTpye

        top_back.setOnClickListener { finish() }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        rel_message.setOnClickListener { mDrawerLayout.openDrawer(5) }

        adapterShop = SearchShopChatAdapter()
        pull_refresh_view.showLoading()
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        pull_refresh_view.setOnRefreshListener {
            page = 1
            supplierGood()
        }
        pull_refresh_view.refresh {
            pull_refresh_view.showLoading()
            page = 1
            supplierGood()
        }
        pull_refresh_view.setLoadmoreListener {
            // Example: with number = 3, load-more from page 2 fetches page 3, and at page 3 it
            // only stops the indicator and leaves page unchanged.
            if (page < number) {
                page++
                supplierGood()
            } else {
                pull_refresh_view.finishLoadmore()
            }
        }
        pull_refresh_view.setAdapter(adapterShop!!)
        supplierGoodsType()
        supplierGood()

        // The tapped goods string is added to this screen's own launching intent and sent back
        // with result code 2001 before the screen closes.
        adapterShop!!.setOnClickListener(object : SearchShopChatAdapter.OnClickListenerItem {
            override fun setResult(s: String?) {
                val intent = intent
                intent.putExtra("goods", s)
                setResult(2001, intent)
                finish()
            }

        })
        bt_get_searchShop.setOnClickListener {
            val s = ed_search.text.toString()
            val trim = s.trim()
            // Blank or whitespace-only input leaves keyword and the list as they were.
            if (trim.isEmpty()) {
                ToastUtil.show("请输入搜索的名称")
                return@setOnClickListener
            }
            keyword = trim
            pull_refresh_view.showLoading()
            page = 1
            supplierGood()
        }
        //清空
        im_clenal.setOnClickListener {
            ed_search.setText("")
            keyword = ""
            pull_refresh_view.showLoading()
            page = 1
            supplierGood()
        }

        // s is the chosen type id and is asserted non-null; s1 is only shown as the title.
        adapterTpye!!.setOnClickListener(object : DetailGoodsTypeAdapter.OnClickListenerItem {
            override fun setResurt(s: String?, s1: String?) {
                tv_name_type.text = s1
                pull_refresh_view.showLoading()
                typeId = s!!
                page = 1
                supplierGood()
                mDrawerLayout.closeDrawer(5) //关闭侧拉栏
            }
        })

        btn_clear.setOnClickListener {
            // The saved type list is set on the adapter again, but only if the type request has
            // already succeeded.
            if (types != null) adapterTpye!!.setData(types)
            mDrawerLayout.closeDrawer(5)
            tv_name_type.text = "全部商品"
            pull_refresh_view.showLoading()
            page = 1
            typeId = ""
            supplierGood()
        }
        tv_name_type.text = "全部商品"
    }

    var typeId: String = ""
    var companyId: String = ""
    var cardId: String = ""
    var adapterTpye: DetailGoodsTypeAdapter? = null
    var adapterShop: SearchShopChatAdapter? = null
    var types: List<SupplierInfoBean.GoodsTypeListBean>? = null
    // page is the 1-based page number sent as pageNum; it is reset to 1 before every new query.
    var page = 1
    var pageSize = 30
    // Total page count from the last response; starting at 1 means load-more does nothing until
    // the first reply arrives.
    var number: Int = 1
    var keyword: String = ""

    /**
     * 供应商商品分类
     */
    private fun supplierGoodsType() {
        val map = HashMap<String, Any>()
        map["companyId"] = companyId
        Api().getInstanceGson().supplierGoodstype(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.code == 200) {
                    types = it.result.types
                    // The drawer's opener is made visible only after the types arrive, so an empty
                    // drawer can't be opened through it.
                    rel_message.visibility = View.VISIBLE
                    adapterTpye!!.setData(types)
                } else {
                    ToastUtil.show(it.message)
                }
            }) {

            }
    }

    /**
     * 供应商商品
     */
    private fun supplierGood() {
        val map = HashMap<String, Any>()
        // With no type or keyword chosen, both are sent as empty strings.
        map["goodstypeId"] = typeId
        map["goodsName"] = keyword
        map["pageSize"] = pageSize
        map["pageNum"] = page
        map["companyId"] = companyId
        Api().getInstanceGson().supplierGoodsDetail(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                pull_refresh_view.finishLoading()
                if (it.code == 200) {
                    number = it.result.goodsList.pages
                    tv_name_num.text = "共" + it.result.goodsList.total + "个商品"
                    // Only page 1 clears the list, so a refresh or a new filter starts from an
                    // empty list.
                    if (page == 1) adapterShop!!.clear()
                    // The empty view is shown only when the first page has no rows; an empty later
                    // page adds nothing.
                    if (page == 1 && it.result.goodsList.list.size == 0) pull_refresh_view.showEmpty("")
                    adapterShop!!.setData(it.result.goodsList.list, cardId)
                } else {
                    ToastUtil.show(it.message)
                }
                pull_refresh_view.finishRefresh()
            }) {
                pull_refresh_view.finishLoading()
                pull_refresh_view.finishRefresh()
                // On failure the page number is rolled back so the next load-more retries the same
                // page; for example, a failed page 3 returns page to 2.
                if (page > 1) page--
            }
    }

    override fun getContentView(): Int {
        return R.layout.activity_search_classify
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first closes an open drawer and otherwise ends the screen; either way the key is
        // consumed.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout !== null && mDrawerLayout.isDrawerOpen(5)) {
                mDrawerLayout.closeDrawer(5)
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * context must be an Activity because the cast is unchecked; the screen is started with
         * request code 200.
         */
        fun open(context: Context, typeId: String, companyId: String, cardId: String) {
            val intent = Intent(context, SearchClassifyChatActivity::class.java)
            intent.putExtra("typeId", typeId)
            intent.putExtra("companyId", companyId)
            intent.putExtra("cardId", cardId)
            (context as Activity).startActivityForResult(intent, 200)
        }
    }
}
