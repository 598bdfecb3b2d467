/*
 * Loads one goods record by the id in its intent and turns it into a product page: a square photo
 * banner, a WebView for the rich-text description, and buttons whose handlers all read the shared
 * result, companyId, cardId and flag fields. Those fields start empty, so every handler first
 * checks that result or companyId is set and returns without acting otherwise. Network calls go
 * through Api, switch back to the main thread and are registered with addDisposable. Subscribe
 * state lives only in companyCollectflag, which showSubscribed keeps in step with the button.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.TextView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ShareShopDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.ShopSkuDialogFragment
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity
import com.renlevel.huayuancrm.ui.my.ShopCarActivity
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_product_details.*

/**
 * Product page. The goods id arrives as the "goodId" extra (CollectClickListener and
 * ShareClickConsumer read it from there too) and, when the caller knows it, the staff card the
 * visit came through as "cardId". goodsDetail fills the page through SupplierGoodConsumer, which
 * keeps the result and the flags below on this activity. From here the user can collect the
 * goods (CollectClickListener), share it (ShareClickConsumer), subscribe to or leave the shop
 * (supplierCollect / cancelShopAttention), open the shop page, the cart, the customer-service chat,
 * and pick a spec to buy or put in the cart (ShopSkuDialogFragment) - or, for goods not sold in
 * the app (ispayment != 1), ask the price in the chat.
 */
class ProductDetailsActivity : BasePresenterActivity() {

    companion object {
        /**
         * Leaves the cardId extra absent; initView then stores an empty string rather than null.
         */
        fun open(context: Context, goodsId: String?) {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("goodId", goodsId)
            context.startActivity(intent)
        }

        /**
         * cardId may be null here, which initView also turns into an empty string.
         */
        fun open(context: Context, goodsId: String?, cardId: String?) {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("goodId", goodsId)
            intent.putExtra("cardId", cardId)
            context.startActivity(intent)
        }
    }

    /** The last goodsDetail result; null until the first successful load. */
    var result: GoodsDetailBean? = null
    /** First goods photo, used as the spec sheet's picture. */
    var mainPic: String? = ""
    // Shop of the goods; openShop and toggleSubscribe return without acting while it is null or
    // empty.
    var companyId: String? = ""
    var goodsDetails: String? = ""
    /** Staff card to credit and to chat with; from the intent, then from the goods detail. */
    var cardId: String? = ""
    /** 1 while the user subscribes to the shop, else 0. */
    var companyCollectflag = 0
    /** 1 while the goods is in the user's collection, else 0. */
    var collectFlag = 0

    // Built on the first showSku and reused afterwards, so repeated opens reconfigure one fragment
    // instead of stacking new ones.
    private var skuDialog: ShopSkuDialogFragment? = null

    override fun getContentView(): Int {
        return R.layout.activity_product_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "商品详情")
        Util.setRightTextVisible(this, "分享")
        // The elvis keeps cardId non-null for ChatActivity.open and ShopDetailsActivity.open when
        // the caller passed none.
        cardId = intent.getStringExtra("cardId") ?: ""

        // A square banner: its height follows the screen width.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val bannerParams = banner.layoutParams
        bannerParams.height = dm.widthPixels
        banner.layoutParams = bannerParams

        // Wide viewport plus overview mode let the description, whose own viewport meta comes from
        // getHtmlData, fit the screen width; JavaScript is enabled for the loaded description.
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"

        image_collection.setOnClickListener(CollectClickListener(this))
        // One share sheet is created per activity and handed to every share click.
        val shareDialog = ShareShopDialogFragment.newInstance()
        // The sheet reports a deleted goods ("finish") or a changed main push.
        shareDialog.setResultItem(Consumer { if (it == "finish") finish() else loadGoods() })
        // throttleFirst lets one click through per second, and the filter drops clicks until the
        // first goods detail has arrived, so the share consumer never runs on a null result.
        addDisposable(RxView.clicks(findViewById<TextView>(R.id.top_right_text)!!)
            .throttleFirst(1, TimeUnit.SECONDS)
            .filter { result != null }
            .subscribe(ShareClickConsumer(this, shareDialog), GoodsDataIgnoreErrorConsumer))
        tv_attention.setOnClickListener { toggleSubscribe() }
        lin_product_company.setOnClickListener { openShop() }
        tv_product_shop.setOnClickListener { openShop() }
        tv_product_car.setOnClickListener { ShopCarActivity.open(this) }
        lin_product_kf.setOnClickListener { contact() }
        layout_sku.setOnClickListener { showSku() }
        // showSku already falls back to contact for goods whose ispayment is not 1, so this branch
        // behaves as layout_sku does; before the first load both taps do nothing.
        tv_sku.setOnClickListener {
            if (result?.ispayment == 1) {
                showSku()
            } else {
                contact()
            }
        }

        loadGoods()
    }

    private fun loadGoods() {
        // The id is read from the intent each time, so retries and share-sheet reloads always
        // fetch the same goods.
        val goodsId = intent.getStringExtra("goodId")
        // A missing or empty id shows the empty state and makes no request; no retry hook is
        // installed in that case.
        if (goodsId.isNullOrEmpty()) {
            t_status_view.showEmpty("商品不存在")
            return
        }
        t_status_view.showLoading()
        // The retry hook re-enters loadGoods, which installs the hook again on each pass, only
        // once a request is about to go out.
        t_status_view.refresh {
            t_status_view.showLoading()
            loadGoods()
        }
        // Success goes to SupplierGoodConsumer, which fills the page through the activity it
        // holds; any error, including a network failure, ends in the status view's error state.
        addDisposable(Api().instanceGson.goodsDetail(goodsId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SupplierGoodConsumer(this), { throwable ->
                t_status_view.showError(throwable)
            }))
    }

    /**
     * Wraps the goods' rich-text description into a page that scales images to the screen width.
     */
    fun getHtmlData(bodyHTML: String): String {
        // The viewport meta turns off user zoom and the img rule caps images at the page width
        // while keeping their aspect ratio: an image wider than the page is shrunk to 100% of it,
        // while a narrower one keeps its own size because width is auto.
        val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>"
        return "$head<body>$bodyHTML</body></html>"
    }

    /**
     * Reports a points task (Constants.TASK_*) done on this page; failures only show the server
     * message.
     */
    fun addScoreOperation(code: String) {
        // The task code is the only field sent; Util.encodeGson turns the map into the request
        // argument.
        val map = HashMap<String, String>()
        map["code"] = code
        addDisposable(Api().instanceGson.addScoreOperation(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddScoreSuccessConsumer, AddScoreErrorConsumer))
    }

    // Passes the current cardId along so the shop page keeps the same staff card.
    private fun openShop() {
        val id = companyId
        if (!id.isNullOrEmpty()) {
            ShopDetailsActivity.open(this, id, cardId)
        }
    }

    /**
     * Chats with the goods' customer service; without a chat account the service phone is called.
     */
    private fun contact() {
        // Before the first load there is nothing to contact, so the tap is ignored.
        val goods = result ?: return
        // Chat wins over phone: goods with both a chat id and a phone number always open the chat.
        if (!TextUtils.isEmpty(goods.kfChatId)) {
            ChatActivity.open(this, goods.kfChatId, goods.companyName, cardId)
        } else if (!TextUtils.isEmpty(goods.kfTel)) {
            Util.callPhone(this, goods.kfTel)
        } else {
            ToastUtil.show("暂时无法联系客服")
        }
    }

    private fun showSku() {
        val goods = result ?: return
        // Goods not sold in the app have no spec sheet; the tap becomes a customer-service contact
        // instead.
        if (goods.ispayment != 1) {
            contact()
            return
        }
        val specs = goods.goodSpecModelList
        // A missing or empty spec list shows a toast and opens no sheet.
        if (specs == null || specs.isEmpty()) {
            ToastUtil.show("暂无规格")
            return
        }
        // also stores the dialog in skuDialog only when one is created, so later calls take the
        // first branch of the elvis.
        val dialog = skuDialog ?: ShopSkuDialogFragment().newInstance().also { skuDialog = it }
        // Everything is set again on each open so the sheet shows the latest result after a
        // reload; a null picture or price becomes an empty string.
        dialog.setListBeans(specs)
        dialog.setImage(mainPic ?: "")
        dialog.setSkuPrice(goods.price ?: "")
        dialog.setData(goods.goodsId.toString())
        // The sheet reports the chosen spec name back; an empty or null name restores the
        // placeholder text.
        dialog.setListenerSkuName { name ->
            tv_sku_name.text = if (name.isNullOrEmpty()) "请选择规格" else name
        }
        // Showing a fragment that is already added throws, so a second tap while the sheet is up
        // does nothing.
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "shopSku")
        }
    }

    /**
     * Subscribing goes through supplierCollect, leaving through cancelShopAttention; the button
     * changes only when the server agrees.
     */
    private fun toggleSubscribe() {
        val id = companyId
        // Needs a loaded page and a shop id; otherwise the tap is ignored.
        if (result == null || id.isNullOrEmpty()) {
            return
        }
        // The flag picks the request: 0 subscribes, anything else unsubscribes. Example: with the
        // flag at 1 a tap calls cancelShopAttention and, on code 200, showSubscribed(false) sets
        // it back to 0.
        if (companyCollectflag == 0) {
            val map = HashMap<String, String>()
            map["companyId"] = id
            // Subscribing posts the shop id in an encoded map, while cancelling passes it
            // directly; a non-200 answer leaves flag and button as they were and shows the server
            // message.
            addDisposable(Api().instanceGson.supplierCollect(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse<Any> ->
                    if (response.code == 200) {
                        showSubscribed(true)
                    } else {
                        ToastUtil.show(response.message)
                    }
                }, SupplierCollectErrorConsumer))
        } else {
            addDisposable(Api().instanceGson.cancelShopAttention(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseResponse<String> ->
                    if (response.code == 200) {
                        showSubscribed(false)
                    } else {
                        ToastUtil.show(response.message)
                    }
                }, DelFollowCompanyErrorConsumer))
        }
    }

    private fun showSubscribed(subscribed: Boolean) {
        // Writing the flag here makes the next toggleSubscribe choose the opposite request.
        companyCollectflag = if (subscribed) 1 else 0
        if (subscribed) {
            tv_attention.text = "已订阅"
            tv_attention.setBackgroundResource(R.mipmap.bg_shop_detail_procuct)
            tv_attention.setTextColor(Color.parseColor("#AB140A"))
        } else {
            tv_attention.text = "订阅店铺"
            tv_attention.setBackgroundResource(R.mipmap.product_to_order)
            tv_attention.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    override fun onPause() {
        super.onPause()
        // The WebView is told of pause and resume so it can halt and restart its own work while
        // the page is hidden.
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class's teardown runs.
        webView.destroy()
        super.onDestroy()
    }
}
