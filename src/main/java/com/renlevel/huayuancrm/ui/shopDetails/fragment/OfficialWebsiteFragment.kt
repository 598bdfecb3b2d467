/*
 * Shows a company's profile page inside a shop details screen and sends visitor inquiries for that
 * company. When the view is set up, the WebView is configured first. One request then loads
 * photos, videos, main goods, address, phone and an HTML introduction, and its callback fills each
 * section or hides it when that data is empty. The form button posts name, phone and message to a
 * second endpoint and clears the fields on success. Both requests read companyId, and the call
 * button reads the phone stored by the first response.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopDetails.adapter.BannerImageOfficialWebsiteAdapterAdapter
import com.renlevel.huayuancrm.ui.shopDetails.adapter.BannerShopOfficialWebsiteAdapterAdapter
import com.renlevel.huayuancrm.ui.shopDetails.adapter.BannerVideoOfficialWebsiteAdapterAdapter
import com.renlevel.huayuancrm.ui.shopDetails.bean.ShopDetailsPositionEvent
import com.renlevel.huayuancrm.ui.shopDetails.bean.SupplierWebsiteBean
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.youth.banner.Banner

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class OfficialWebsiteFragment : BasePresenterFragment() {
    /**
     * Sent as "companyId" by both the website request and the inquiry form, and read when initView
     * runs, so it must be assigned before the view is created.
     */
    var companyId: String = ""
    /**
     * Filled from the website response and dialed by the call button; until that response arrives
     * it keeps its previous value, which is empty by default.
     */
    var phone: String = ""
    /**
     * Only tested for emptiness when setting the visibility of the lin_3d entry.
     */
    var loadUrl: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_official_website, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Settings are applied before the request starts so they are in place when the
        // introduction HTML is loaded in the callback.
        inHeadWebview()
        supplierWebsite()
        if (TextUtils.isEmpty(loadUrl)) {
            requireView().findViewById<LinearLayout>(R.id.lin_3d).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.lin_3d).visibility = View.GONE
        }
        // Posts a ShopDetailsPositionEvent with position 1 on the default bus; its subscribers
        // decide what that index means.
        requireView().findViewById<LinearLayout>(R.id.lin_3d).setOnClickListener {
            EventBus.getDefault().post(
                ShopDetailsPositionEvent(1)
            )
        }
        // Values are trimmed but not checked here, so empty fields are sent as empty strings.
        requireView().findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            val name = requireView().findViewById<EditText>(R.id.ed_name).text.toString().trim()
            val phone: String = requireView().findViewById<EditText>(R.id.ed_phone).text.toString().trim()
            val content: String = requireView().findViewById<EditText>(R.id.ed_content).text.toString().trim()
            // Keys must match what the inquiry endpoint expects; the message body goes under
            // "text".
            val map: MutableMap<String, String> = mutableMapOf()
            map["companyId"] = companyId
            map["name"] = name
            map["phone"] = phone
            map["text"] = content
            Api().getInstanceGson()
                .supplierDemand(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<Any>> { result ->
                    if (result.code == 200 && view != null) {
                        // Fields are cleared only on code 200 and only while the fragment still
                        // has a view, since requireView throws once the view is destroyed.
                        requireView().findViewById<EditText>(R.id.ed_name).setText("")
                        requireView().findViewById<EditText>(R.id.ed_phone).setText("")
                        requireView().findViewById<EditText>(R.id.ed_content).setText("")
                    }
                    // The server message is shown whether the request succeeded or not, while
                    // network errors are only logged.
                    ToastUtil.show(result.message)
                }, Consumer<Throwable> { throwable ->
                    Log.d("TAG", "", throwable)
                })
        }
        // Dials the phone field set by the website response, not the number typed into the form.
        requireView().findViewById<LinearLayout>(R.id.lin_call_phone).setOnClickListener {
            Util.callPhone(currentActivity, phone)
        }
    }

    /**
     * Encodes the companyId map as JSON for the request and handles the result on the main thread;
     * every branch below touches views, which is why the callback returns early when the view is
     * gone.
     */
    private fun supplierWebsite() {
        val map: MutableMap<String, String> = mutableMapOf()
        map["companyId"] = companyId
        Api().getInstanceGson()
            .supplierWebsite(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<SupplierWebsiteBean>> { result ->
                if (view == null) return@Consumer
                // Any other code leaves all sections as the layout defines them and only shows the
                // server message.
                if (result.code == 200) {
                    // photos arrives as a single comma-separated string, unlike the goods and
                    // video lists.
                    if (result.result.photos.isNotEmpty()) {
                        setBannerImage(result.result.photos)
                    } else {
                        requireView().findViewById<Banner<*, *>>(R.id.banner_phone).visibility = View.GONE
                    }
                    if (result.result.companyVideoModelList.isNotEmpty()) {
                        setBannerVideo(result.result.companyVideoModelList)
                        requireView().findViewById<LinearLayout>(R.id.lin_video)
                            .setVisibility(View.VISIBLE)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.lin_video)
                            .setVisibility(View.GONE)
                    }
                    if (result.result.mainGoodsList.isNotEmpty()) {
                        setBannerShop(result.result.mainGoodsList)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.lin_shop)
                            .setVisibility(View.GONE)
                    }
                    // Stored even when the address block is hidden below, so the call button can
                    // still dial it.
                    phone = result.result.phone

                    // Both address and phone must be non-empty to show the block; if either is
                    // missing, the whole block, including the other value, is hidden.
                    if (result.result.address.isNotEmpty() && result.result.phone.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_address).text =
                            result.result.address
                        requireView().findViewById<TextView>(R.id.tv_phone).text =
                            result.result.phone
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.lin_address)
                            .setVisibility(View.GONE)
                    }
                    // The introduction is an HTML fragment and is wrapped by getHtmlData before
                    // loading.
                    if (!TextUtils.isEmpty(result.result.companyIntroduce)){
                        requireView().findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                            null,
                            getHtmlData(result.result.companyIntroduce),
                            "text/html",
                            "utf-8",
                            null
                        )
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.lin_jieshao)
                            .setVisibility(View.GONE)
                    }
                } else {
                    ToastUtil.show(result.message)
                }
            }, Consumer<Throwable> { throwable ->
                Log.d("TAG", "", throwable)
            })
    }

    private fun setBannerImage(data: String) {
        // For example, "a.jpg,b.jpg" gives two pages, and "a.jpg,,b.jpg" gives three, one of them
        // an empty string.
        val images = data.split(",")
        requireView().findViewById<Banner<String, BannerImageOfficialWebsiteAdapterAdapter>>(R.id.banner_phone)
            .setAdapter(BannerImageOfficialWebsiteAdapterAdapter(images))
        // The banner is started only after its adapter has been set.
        requireView().findViewById<Banner<*, *>>(R.id.banner_phone).start()

    }

    private fun setBannerShop(data: List<SupplierWebsiteBean.MainGoodsListBean>) {
        requireView().findViewById<Banner<SupplierWebsiteBean.MainGoodsListBean, BannerShopOfficialWebsiteAdapterAdapter>>(R.id.banner_shop)
            .setAdapter(BannerShopOfficialWebsiteAdapterAdapter(data))
        requireView().findViewById<Banner<*, *>>(R.id.banner_shop).start()

    }

    private fun setBannerVideo(data: List<SupplierWebsiteBean.CompanyVideoModelListBean>) {
        requireView().findViewById<Banner<SupplierWebsiteBean.CompanyVideoModelListBean, BannerVideoOfficialWebsiteAdapterAdapter>>(R.id.video_banner)
            .setAdapter(BannerVideoOfficialWebsiteAdapterAdapter(data))
        requireView().findViewById<Banner<*, *>>(R.id.video_banner).start()

    }

    /**
     * Wraps a body fragment in a full page whose viewport meta fits it to the device width and
     * whose style caps images at 100% width; for "<p>Hi</p>" the result is head + "<p>Hi</p>" +
     * "</body></html>".
     */
    private fun getHtmlData(bodyHTML: String): String {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                    "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>"
        val end = "</body></html>"
        return head + bodyHTML + end
    }

    /**
     * Must run after the view exists because it looks up the WebView through requireView; initView
     * calls it before the website request for that reason.
     */
    fun inHeadWebview() {
        val settings: WebSettings = requireView().findViewById<WebView>(R.id.webView).settings
        //开启绘图缓存
        requireView().findViewById<WebView>(R.id.webView).isDrawingCacheEnabled = true
        //启用JavaScript
        settings.javaScriptEnabled = true
        //将图片调整到适合屏幕大小（广泛）
        settings.useWideViewPort = true
        //缩放至屏幕的大小
        settings.loadWithOverviewMode = true

        //设置是否支持缩放
        settings.setSupportZoom(false)
        //设置是否使用内置的缩放机制
        settings.builtInZoomControls = false
        //隐藏缩放按钮
        settings.displayZoomControls = false
        /*
         * 用于设置webview的内容加载模式
         */
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        //设置可以访问文件
        settings.allowFileAccess = true
        //设置支持通过JS打开新的窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        //支持自动加载图片
        settings.loadsImagesAutomatically = true
        //设置编码格式
        settings.defaultTextEncodingName = "utf-8"
    }
}
