/*
 * Loads the followed shops as one page on every resume or pull-down and hands a copy of the list
 * to ShopAttentiondapter. The adapter's item callback leads to a confirmation dialog; on confirm
 * cancelAttention sends the shop's companyId and, when the server accepts, drops that item from a
 * copy of the adapter data without reloading. Both paths show the empty view once no shop is left.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean
import com.renlevel.huayuancrm.ui.my.adapter.ShopAttentiondapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_shop_attention.*

/**
 * "关注店铺": the shops the user follows (shopFollow), one card each through ShopAttentiondapter.
 * A card opens the shop page; its cancel button unfollows the shop (cancelShopAttention) after a
 * confirmation and drops the card. The list is reloaded on every return, so a shop followed or
 * unfollowed on its own page shows up here.
 */
class ShopAttentionActivity : BasePresenterActivity() {

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, ShopAttentionActivity::class.java))
        }
    }

    private var adapter: ShopAttentiondapter? = null

    override fun getContentView(): Int {
        return R.layout.activity_shop_attention
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "关注店铺")
        adapter = ShopAttentiondapter()
        pull_refresh_view.setLayoutManager(LinearLayoutManager(this))
        pull_refresh_view.setAdapter(adapter!!)
        // Load-more is off because loadShops always asks for the first page only.
        pull_refresh_view.setEnableLoadmore(false)
        pull_refresh_view.setOnRefreshListener { loadShops() }
        pull_refresh_view.refresh {
            pull_refresh_view.showLoading()
            loadShops()
        }
        adapter!!.onItemClickListener(object : ShopAttentiondapter.OnItemClickListener {
            override fun onItemClick(item: LivePageBean?) {
                val companyId = item?.companyId
                // Without a companyId there is nothing to send, so no dialog is shown.
                if (companyId.isNullOrEmpty()) {
                    return
                }
                AlertDialogUtil().show(this@ShopAttentionActivity, "", "确定不再关注该店铺吗？", "确定", "取消",
                    Consumer { cancelAttention(item, companyId) },
                    Consumer { })
            }
        })
        // initView itself sends no request; loadShops runs from onResume, pull-down and the
        // refresh callback.
        pull_refresh_view.showLoading()
    }

    override fun onResume() {
        super.onResume()
        loadShops()
    }

    /**
     * One request for all followed shops (a single page of up to 1000); the list replaces what is
     * shown.
     */
    private fun loadShops() {
        val map = HashMap<String, Any>()
        map["pageNum"] = 1
        map["pageSize"] = 1000
        addDisposable(Api().instanceGson.shopFollow(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pull_refresh_view.finishLoading()
                pull_refresh_view.finishRefresh()
                if (it.code == 200) {
                    val shops: List<LivePageBean> = it.result?.list ?: ArrayList()
                    // A copy, so later edits in cancelAttention change the adapter's own list and
                    // not the response's.
                    adapter!!.setNewData(ArrayList(shops))
                    if (shops.isEmpty()) {
                        pull_refresh_view.showEmpty("暂无关注的店铺")
                    }
                } else {
                    // A refused answer keeps the cards already shown.
                    ToastUtil.show(it.message)
                }
            }, {
                pull_refresh_view.finishRefresh()
                pull_refresh_view.showError(it)
            }))
    }

    private fun cancelAttention(item: LivePageBean, companyId: String) {
        addDisposable(Api().instanceGson.cancelShopAttention(companyId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // remove drops the first element equal to item, and the copy goes back through
                    // setNewData so the adapter gets the change in one call.
                    val remaining = ArrayList(adapter!!.data)
                    remaining.remove(item)
                    adapter!!.setNewData(remaining)
                    if (remaining.isEmpty()) {
                        pull_refresh_view.showEmpty("暂无关注的店铺")
                    }
                    ToastUtil.show("已取消关注")
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                // A failed request only logs; the card stays until the next reload.
                Log.d("ShopAttention", "cancelShopAttention", it)
            }))
    }
}
