/*
 * Shows the page at `loadUrl` in a Tencent WebView and pushes the stored login token into that
 * page's `localStorage`. Each finished page load calls `writeData`. The very first finish also
 * triggers one reload, so the page can read the token that was just written. The token is only
 * written while the current URL has the same scheme, host and port as `loadUrl`. `loadUrl` must be
 * set before `initView` runs. Showing and hiding the fragment resumes and pauses the WebView.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment

import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebStorage

import com.android.screen.common.base.BasePresenterFragment
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import kotlinx.android.synthetic.main.fragment_exhibition_hall.*

//展厅
class ExhibitionhallFragment : BasePresenterFragment() {

    // This is read both for the initial load and as the reference origin in `isLoadUrlOrigin`.
    var loadUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_exhibition_hall, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        currentActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        currentActivity.window.setFormat(PixelFormat.TRANSLUCENT)

        // Deletes all data held by the platform `WebStorage` before anything is loaded.
        WebStorage.getInstance().deleteAllData()
        val webSettings = web_view.settings
        web_view.isDrawingCacheEnabled = true

        webSettings.javaScriptEnabled = true//支持js
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true



        // 1024 * 1024 * 8 gives 8,388,608 bytes.
        webSettings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())//设置缓冲大小，我设的是8M
        webSettings.setAppCachePath(context!!.applicationContext.cacheDir.absolutePath)
        webSettings.allowFileAccess = true// 允许WebView使用File协议
        webSettings.setAppCacheEnabled(true)//开启缓存机制
        webSettings.loadWithOverviewMode = true

        webSettings.setSupportZoom(false)// 不支持缩放
        webSettings.builtInZoomControls = false // 设置内置的缩放控件。 若为false，则该WebView不可缩放
        webSettings.displayZoomControls = false // 隐藏原生的缩放控件

        webSettings.loadsImagesAutomatically = true// 支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"// 设置编码格式


        web_view.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false keeps every navigation inside this WebView, and each one later
                // reaches `onPageFinished`.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                writeData()
                // 首次写入token后重新加载一次页面
                if (!isSetLocalStorage) {
                    // The flag is set only after this check, so the finish that follows the reload
                    // writes the token again but does not reload a second time.
                    web_view.reload()
                }
                isSetLocalStorage = true
            }
        }

        web_view.loadUrl(loadUrl)
    }

    // This stays false until the first page finish, and it is what limits the reload to one.
    var isSetLocalStorage = false

    // This is called when the fragment is shown or hidden, not on the activity lifecycle, so the
    // WebView is paused while another fragment covers it.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            web_view.onResume()
        } else {
            web_view.onPause()
        }
    }

    // 将登录token写入页面的localStorage
    fun writeData() {

        // After the user navigates to another origin, this return leaves that page without the
        // token.
        if (!isLoadUrlOrigin(web_view.url)) {
            return
        }
        val token = FastData.getToken()
        // From KITKAT onward the script runs through `evaluateJavascript`. Older versions run it
        // by loading a `javascript:` URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web_view.evaluateJavascript("window.localStorage.setItem('token','" + token + "');", null)
        } else {
            web_view.loadUrl("javascript:localStorage.setItem('token','" + token + "');")
        }
    }

    private fun isLoadUrlOrigin(url: String?): Boolean {
        if (url == null) return false
        val base = Uri.parse(loadUrl)
        val target = Uri.parse(url)
        return base.scheme != null &&
                base.scheme.equals(target.scheme, true) &&
                base.host.equals(target.host, true) &&
                base.port == target.port
    }


}
