/*
 * Shows a web page given by URL inside an X5 WebView and passes the stored login token to it
 * through localStorage. The URL arrives through the arguments bundle from open and is read in
 * onCreate. initView configures the view and then loads that URL. When a same-origin page
 * finishes, writeData puts the token into localStorage, and the first finished load triggers one
 * reload so the page runs again with the token present. onResume reloads when the stored token has
 * changed, and links are handed off to WebViewActivity.
 */
package com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebStorage

import com.android.screen.common.base.BasePresenterFragment
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.ui.home.WebViewActivity
import com.tencent.smtt.sdk.WebView

import kotlinx.android.synthetic.main.fragment_web_view.*

class WebViewFragment : BasePresenterFragment() {
    companion object
    {
        // Factory that stores the URL in the arguments bundle under loadUrl, which onCreate reads
        // back into the loadUrl field.
        fun open(url: String) : WebViewFragment
        {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("loadUrl",url)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    var loadUrl = ""
    // Token seen at the last load. onResume compares it with the stored token to decide whether to
    // reload.
    var token = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            loadUrl = it.getString("loadUrl").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    // Stays false until the first onPageFinished, which reloads the page once before the flag is
    // set.
    var isSetLocalStorage = false

    override fun initView(v: View, savedInstanceState: Bundle?) {
        token = FastData.getToken()

        // Deletes all data held by android.webkit.WebStorage before the page is configured and
        // loaded.
        WebStorage.getInstance().deleteAllData()

        val webSettings = web_view.getSettings()
        web_view.setDrawingCacheEnabled(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setDomStorageEnabled(true)
        // App cache limit is 1024*1024*8 = 8,388,608 bytes, stored under the application cache
        // directory.
        webSettings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        val appCachePath = context!!.getApplicationContext().getCacheDir().getAbsolutePath()
        webSettings.setAppCachePath(appCachePath)
        webSettings.setAllowFileAccess(true)
        webSettings.setAppCacheEnabled(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setSupportZoom(false)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setDisplayZoomControls(false)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setDefaultTextEncodingName("utf-8")
        web_view.webViewClient = object : com.tencent.smtt.sdk.WebViewClient() {
            // Every navigation from the page opens in WebViewActivity instead. Returning true
            // keeps this view on its current page.
            override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView, url: String): Boolean {
                WebViewActivity.open(getCurrentActivity(),url,"")
                return true;
            }

            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                // The token is written only for pages whose origin matches loadUrl; the one-time
                // reload below happens whatever the origin.
                if (isSameOrigin(p1)) {
                    writeData()
                }
                if(!isSetLocalStorage)
                {
                    web_view.reload()
                }
                isSetLocalStorage = true
            }
        }
        web_view.loadUrl(loadUrl)
    }

    private fun isSameOrigin(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        val base = Uri.parse(loadUrl)
        return page.scheme != null && page.host != null &&
                page.scheme.equals(base.scheme, ignoreCase = true) &&
                page.host.equals(base.host, ignoreCase = true) &&
                page.port == base.port
    }

    // Switches to a new URL, and later origin checks compare against it. Call this only once
    // web_view exists.
    fun setRefresh(loadUrl:String) {
        this.loadUrl = loadUrl

        web_view.loadUrl(this.loadUrl)
    }

    // 应用进入前台刷新
    override fun onResume() {
        super.onResume()
        val token = FastData.getToken()
        // Reloads only when a non-empty stored token differs from the one last seen. An empty
        // token leaves the page as it is.
        if(token.length > 0 && this.token != FastData.getToken()){
            this.token = FastData.getToken()
            if(web_view != null)
            {
                web_view.loadUrl(this.loadUrl)
            }
        }
    }

    fun writeData(){
        // Stores the current token in localStorage under the key token by running script in the
        // page, with the token placed between single quotes in the script text.
        val token = FastData.getToken()
        // 4.4版本及以上采用此方法
        if (Build.VERSION.SDK_INT >= 19) {
            web_view.evaluateJavascript( "window.localStorage.setItem('token','" + token+ "');", null);
        } else {
            // 4.4以下采用webview.loadUrl()方法
            web_view.loadUrl("javascript:localStorage.setItem('token','" + token+ "');");
        }
    }
}
