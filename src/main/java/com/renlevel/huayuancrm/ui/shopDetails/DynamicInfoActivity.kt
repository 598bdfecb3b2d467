/*
 * Shows one dynamic item. It reads the id from the launching intent, sets up the WebView, then
 * fetches the item and on code 200 fills the time and title views and renders the returned HTML
 * body. getHtmlData wraps that body in a viewport and image style so it fits the screen width.
 * open() is the entry point that supplies the id extra, and initView must set dynamicId before
 * getData sends it.
 */
package com.renlevel.huayuancrm.ui.shopDetails

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_dynamic_info.*

class DynamicInfoActivity : BasePresenterActivity() {
    // Filled in initView from the "dynamicId" extra and sent as the only key of getData's request;
    // if the extra is absent, toString() on null turns it into the text "null".
    var dynamicId = ""
    override fun getContentView(): Int {
        return R.layout.activity_dynamic_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        //软键盘弹起挤压布局
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        window.setFormat(PixelFormat.TRANSLUCENT)
        Util.setTopLeftClick(this@DynamicInfoActivity)
        Util.setTitleCompat(this@DynamicInfoActivity, "动态")
        dynamicId = intent.getStringExtra("dynamicId").toString()
        //添加策略
        val webSettings: WebSettings = web_view.getSettings()
        web_view.setDrawingCacheEnabled(true)
        // useWideViewPort with loadWithOverviewMode lets the viewport meta tag from getHtmlData
        // set the layout width, and the page first shows zoomed out to fit.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // 缩放功能
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        //缓存
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        //允许访问文件
        webSettings.setAllowFileAccess(true)


        //设定是否支持多窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        // Matches the "utf-8" encoding passed to loadDataWithBaseURL in getData.
        webSettings.defaultTextEncodingName = "utf-8"

        // Called last so that dynamicId is already set when the request map is built.
        getData()

    }

    // Posts the Gson-encoded map. Results are observed on the main thread because both callbacks
    // write to views. The subscription is not stored.
    fun getData() {
        val map = HashMap<String, String>()
        map.put("dynamicId", dynamicId)
        Api().instanceGson.dynamicInfo(
            Util.encodeGson(
                map
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.code == 200) {
                        tv_timer.text = Util.time(it.result.time)
                        tv_head_title.text = it.result.title

                        // A null base URL leaves relative links and image paths in the details
                        // without a base to resolve against.
                        web_view.loadDataWithBaseURL(
                            null,
                            getHtmlData(it.result.details),
                            "text/html",
                            "utf-8",
                            null
                        )
                        // 用新建的 WebView 替换布局中的第一个子视图
                        rel_webview.removeViewAt(0)
                        // This WebView is built fresh, so it has default settings, not the ones
                        // initView applied to web_view.
                        val addView = WebView(this@DynamicInfoActivity)
                        addView.loadDataWithBaseURL(
                            null,
                            getHtmlData(it.result.details),
                            "text/html",
                            "utf-8",
                            null
                        )
                        // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height, so the
                        // page spans the row and grows with its content.
                        val layoutParams =
                            RelativeLayout.LayoutParams(ViewGroup.LayoutParams(-1, -2))
                        // Inserted at index 0, the slot freed by removeViewAt(0) above.
                        rel_webview.addView(addView, 0, layoutParams)


                    } else {
                        // Any non-200 code only shows the server's message, and the views keep
                        // their current text.
                        ToastUtil.show(it.message)
                    }
                },
                {
                    // Network or parse errors are only logged, with an empty message and the
                    // throwable.
                    Log.d("TAG", "", it);
                })
    }

    /**
     * 规定网页合适的尺寸
     *
     * @param bodyHTML
     * @return
     */
    private fun getHtmlData(bodyHTML: String): String {
        // Fixes the page width to the device width at scale 1. Images are capped at 100% width
        // with auto height, so a 2000px-wide image shrinks to the screen and keeps its aspect
        // ratio.
        var head =
            "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>"
        return "<html>$head<body>$bodyHTML</body></html>"
    }

    companion object {
        fun open(context: Context, dynamicId: String) {
            val intent = Intent(context, DynamicInfoActivity::class.java)
            intent.putExtra("dynamicId", dynamicId)
            context.startActivity(intent)
        }
    }
}
