/*
 * Shows a web page in a WebView, puts the stored token into the page's localStorage, and opens
 * each followed link in a new instance of the same activity. initView reads the URL, title and
 * typeFrom extras that the companion open functions put in, sets up the WebView and loads the
 * page. The WebViewClient sends every http(s) link to a new activity instead of loading it here.
 * For typeFrom 0, a finished page gets the token and is reloaded once. File inputs go through
 * OpenFileWebChromeClient, which keeps the page's callback and starts a system picker;
 * onActivityResult answers that callback and then clears it.
 */
package com.renlevel.huayuancrm.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.MediaUtility
import com.renlevel.huayuancrm.common.utiles.Util
import kotlinx.android.synthetic.main.activity_web_view.*

import java.io.File

class WebViewActivity : BasePresenterActivity() {
    /**
     * Starts false and becomes true after the first finished page, so the reload that follows
     * writing the token happens only once per activity.
     */
    var isSetLocalStorage = false
    /**
     * Stays 0 when the extra is absent; the four-argument open sets it to 1, which turns off token
     * writing in that activity.
     */
    var typeFrom = 0
    /**
     * Request code that onActivityResult matches to tell the picker's result apart from others.
     */
    val REQUEST_FILE_PICKER = 1

    override fun initView(savedInstanceState: Bundle?) {

        Util.setTopLeftClick(this@WebViewActivity)
        Util.setTitleCompat(this@WebViewActivity, intent.getStringExtra("title"))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // When the extra is missing, toString turns the null into the text "null", so loadUrl is
        // never null.
        loadUrl = intent.getStringExtra("loadUrl").toString()
        typeFrom = intent.getIntExtra("typeFrom",0)
        val webSetting = web_view.settings
        web_view.setDrawingCacheEnabled(true)
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.domStorageEnabled = true
        // 8 * 1024 * 1024 = 8388608 bytes.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024)
        webSetting.setAppCachePath(applicationContext.cacheDir.absolutePath)
        webSetting.allowFileAccess = true
        webSetting.setAppCacheEnabled(true)
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(false)
        webSetting.builtInZoomControls = false
        webSetting.displayZoomControls = false
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.loadsImagesAutomatically = true
        webSetting.defaultTextEncodingName = "utf-8"

        web_view?.setWebChromeClient(mOpenFileWebChromeClient)
        web_view?.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                // The method returns true for every URL, so links that are not http(s) are neither
                // opened nor loaded here.
                if (url.contains("http://") || url.contains("https://")) {
                    if (typeFrom == 0 && Uri.parse(url).host == Uri.parse(loadUrl).host) {
                        open(currentActivity, url, "")
                    } else {
                        open(currentActivity, url, "", 1)
                    }
                    Log.d("bao", url + "链接是")
                }
                return true
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                if (typeFrom == 0){
                    writeData()
                    // On the first finish, the token is written and the page is reloaded, so
                    // scripts that read it during load can find it. Later finishes write it again
                    // without reloading.
                    if (!isSetLocalStorage) {
                        web_view.reload()
                    }
                    isSetLocalStorage = true
                }
            }
        })
        web_view.loadUrl(loadUrl)
    }
    /**
     * Keeps the page's file-chooser callback until the picker started through mContext returns,
     * then lets onActivityResult deliver the result.
     */
    inner class OpenFileWebChromeClient: WebChromeClient {
        internal var mContext: Activity
        constructor(mContext: Activity) {
            this.mContext = mContext
        }
        var mFilePathCallback: ValueCallback<Uri>? = null
        var mFilePathCallbacks:  ValueCallback<Array<Uri>>?= null

        /**
         * Returning true means the result will arrive later through the stored callback.
         * fileChooserParams is ignored, so the picker always offers any openable content.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            this.mFilePathCallbacks = filePathCallback
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            mContext.startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_FILE_PICKER)
            return true
        }
    }
    /**
     * Built while the activity is constructed, with the activity itself as the one that starts the
     * picker and receives its result.
     */
    var  mOpenFileWebChromeClient = WebViewActivity@OpenFileWebChromeClient(this)
    var loadUrl = ""
    override fun getContentView(): Int {
        return R.layout.activity_web_view
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_FILE_PICKER -> {
                if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                    // A cancelled pick, or a result with no data, becomes null.
                    var result: Uri? = if (intent?.data == null || resultCode != Activity.RESULT_OK) {
                        null
                    } else {
                        intent.data
                    }
                    if (result != null) {
                        val path = MediaUtility.getPath(applicationContext, result);
                        result = Uri.fromFile(File(path));
                        mOpenFileWebChromeClient.mFilePathCallback?.onReceiveValue(result)
                    } else {
                        mOpenFileWebChromeClient.mFilePathCallback?.onReceiveValue(null)
                    }
                }
                if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                    var results: Uri? = if (intent?.data == null || resultCode != Activity.RESULT_OK) {
                        null
                    } else {
                        intent.data
                    }
                    if (results != null) {
                        val path= MediaUtility.getPath(applicationContext, results);
                        results = Uri.fromFile(File(path));
                        mOpenFileWebChromeClient.mFilePathCallbacks?.onReceiveValue(arrayOf(results));
                    }   else {
                        // Passing null tells the page that nothing was chosen, so the input can be
                        // used again.
                        mOpenFileWebChromeClient.mFilePathCallbacks?.onReceiveValue(null);
                    }
                }
                // Both callbacks are cleared, so a later result with the same request code cannot
                // reach a callback that has already been answered.
                mOpenFileWebChromeClient.mFilePathCallback = null;
                mOpenFileWebChromeClient.mFilePathCallbacks = null;
            }
        }
    }
    fun writeData() {
        val token = FastData.getToken()
        // evaluateJavascript exists from API 19 on; older versions run the same script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= 19) {
            web_view.evaluateJavascript("window.localStorage.setItem('token','$token');", null)
        } else {
            web_view.loadUrl("javascript:localStorage.setItem('token','$token');")
        }
    }

    companion object {
        fun open(context: Context, loadUrl: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("loadUrl", loadUrl)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as the three-argument open.
         */
        fun open1(context: Context, loadUrl: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("loadUrl", loadUrl)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
        /**
         * Sets the typeFrom extra that initView reads, which decides whether pages get the token
         * and which open a link uses.
         */
        fun open(context: Context, loadUrl: String, title: String,typeFrom: Int) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("loadUrl", loadUrl)
                putExtra("title", title)
                putExtra("typeFrom",typeFrom)
            }
            context.startActivity(intent)
        }
    }
}
