/*
 * Shows one headline article and handles liking, commenting and sharing it. On creation initView
 * reads articleId from the intent, calls leadIndex to load the article and reports a view-article
 * score task. leadIndex stores the result in shareResult and sets fav_zan, and both are read and
 * changed later by dianZan and cancelZan when they update the like count and icon. The share
 * button fetches share data, hands it to WechatShareManager with this activity as handler, and
 * onResp reports another score task; every score report goes through addScoreOperation.
 */
package com.renlevel.huayuancrm.ui.home.headlines

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.common.utiles.dialog.DynamicDetailFragment
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogHeadLinesFragment
import com.renlevel.huayuancrm.ui.home.headlines.bean.LeadDetailBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.smtt.sdk.WebView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 *  description ：头条详情
 */
class HeadlinesActivity : BasePresenterActivity(), WXAPIEventHandler {


    /**
     * Last article loaded by leadIndex; stays null until that request returns 200, and its
     * likeCount string is rewritten in place by the like handlers.
     */
    var shareResult: LeadDetailBean? = null

    /**
     * Key for the detail, share, like and comment requests, set once in initView from the
     * "articleId" extra.
     */
    var  articleId:String = ""

    /**
     * Tri-state like flag; every check is "== true", so null (not loaded yet) acts the same as
     * false.
     */
    var  fav_zan:Boolean? =null


    /**
     * Layout id handed to the base class, which inflates it before initView runs.
     */
    override fun getContentView(): Int {
        return R.layout.activity_headlines
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Keeps the keyboard hidden on entry and resizes the window when it does open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Sets a translucent surface format before the article WebView is added to the window.
        window.setFormat(PixelFormat.TRANSLUCENT)

        Util.setTopLeftClick(getCurrentActivity() as Activity)
        Util.setTitleCompat(getCurrentActivity() as Activity, "动态详情")
        // Must be set before leadIndex, whose request body carries this id.
        articleId = (intent.getStringExtra("articleId").toString())
        //头条主页
        leadIndex()
        // Reported on every creation of the activity, whether or not the article load that was
        // just started succeeds.
        addScoreOperation(Constants.TASK_VIEW_ARTICLE)

        //分享二维码
        var shareDialogFragment = ShareDialogHeadLinesFragment.newInstance()


        // Fetched once here and captured by the WeChat share click handler below.
        var mWechatShareManager = WechatShareManager.getInstance(getCurrentActivity())
        //分享二维码
        RxView.clicks(findViewById<ImageView>(R.id.iv_share_copy)).throttleFirst(1, TimeUnit.SECONDS).subscribe(
            {
                // One dialog instance is reused for every tap; throttleFirst drops further taps
                // within one second of the first, so show is not called twice in quick succession.
                shareDialogFragment.articleId = articleId
                shareDialogFragment.show(supportFragmentManager, "share")
            }, {

            })

        //点赞
        findViewById<ImageView>(R.id.iv_zan)?.setOnClickListener({
            // The branch follows fav_zan, which only changes once the server replies with 200, so
            // a second tap before that reply sends the same request again.
            if(fav_zan ==true){
                cancelZan()
                findViewById<ImageView>(R.id.iv_zan)?.setImageResource(R.mipmap.ic_image_zan_1)
            }else{
                dianZan()
                findViewById<ImageView>(R.id.iv_zan)?.setImageResource(R.mipmap.ic_image_zan)
            }

        })


        //评论
        findViewById<LinearLayout>(R.id.layout_commet)?.setOnClickListener({
            // A fresh dialog is built per tap, with the article id passed as its roomId.
            var commentDialogFragment = DynamicDetailFragment.newInstance()
            commentDialogFragment.roomId = articleId
            commentDialogFragment.show(supportFragmentManager, "live_comment")
        })

        //分享微信
        findViewById<ImageView>(R.id.iv_wx_share)?.setOnClickListener({


            //获取分享信息
            val map = HashMap<String, String>()
            map["articleId"] = articleId
            // The three flags are sent as the string "1".
            map["hasName"] = "1"
            map["hasTel"] = "1"
            map["hasWxcode"] = "1"

            // The parameter map is encoded by Util.encodeGson before it is sent; the reply is
            // handled on the main thread and request errors are ignored.
            Api().getInstanceGson().leadDetailShare(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) {

                        // The arguments are the share image, subtitle, title and URL from the
                        // reply, then 0 and this activity as the WXAPIEventHandler that later
                        // receives onResp.
                        mWechatShareManager.shareWeb(
                            getCurrentActivity(),
                            it.result!!.shareImg,
                            it.result!!.shareSubTitle,
                            it.result!!.shareTitle,
                            it.result!!.shareUrl, 0, this
                        )
                        // Reported as soon as the share is handed off, without waiting for the
                        // share result.
                        addScoreOperation(Constants.TASK_SHARE_ARTICLE)
                    } else {
                        run { ToastUtil.show(it.message) }
                    }

                }, {
                })
        })



    }

    //积分任务
    fun addScoreOperation(code: String?) {

        val map = HashMap<String, String>()
        // A null code turns into the text "null" through toString.
        map["code"] = code.toString()
        Api().getInstanceGson().addScoreOperation(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A success needs no action; only non-200 replies show the server message to the
                // user.
                if (it.code == 200) {
                } else {
                    run { ToastUtil.show(it.message) }
                }

            }, {
            })
    }

    //取消点赞
    fun cancelZan() {

        // Unlike the other requests, the raw articleId is passed directly rather than an encoded
        // map.
        Api().getInstanceGson().dellike(articleId).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.code == 200) {
                    fav_zan = false
                    ToastUtil.show("取消成功!")
                // The kept like count is lowered by one and shown, so repeated toggles stay in step
                // with the server. If the page never loaded, shareResult is null and the text reads
                // "null" in each slot.
                shareResult?.likeCount = shareResult?.likeCount?.toInt()?.minus(1)?.toString()
                // Example: with viewCount 120, forwardCount 3 and likeCount 8 before the cancel,
                // the text becomes "120浏览|3转发|7点赞".
                findViewById<TextView>(R.id.tv_desc)?.setText(shareResult?.viewCount.toString() + "浏览|" + shareResult?.forwardCount + "转发|" + shareResult?.likeCount + "点赞")
                findViewById<ImageView>(R.id.iv_zan)?.setImageResource(R.mipmap.ic_image_zan)

            } else {
                run { ToastUtil.show(it.message) }
            }

        }, {
        })
    }

    //点赞
    fun dianZan() {

        Api().getInstanceGson().addlike(articleId).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.code == 200) {
                ToastUtil.show("点赞成功!")
                    fav_zan = true
                // Mirrors cancelZan: the kept like count is raised by one and shown.
                shareResult?.likeCount = shareResult?.likeCount?.toInt()?.plus(1)?.toString()
                findViewById<TextView>(R.id.tv_desc)?.setText(shareResult?.viewCount.toString() + "浏览|" + shareResult?.forwardCount + "转发|" + shareResult?.likeCount + "点赞")
                findViewById<ImageView>(R.id.iv_zan)?.setImageResource(R.mipmap.ic_image_zan_1)

                // The thumbs-up score task is reported only after the server has accepted the
                // like.
                addScoreOperation(Constants.TASK_THUMBSUP_ARTICLE)

            } else {
                run { ToastUtil.show(it.message) }
            }

        }, {
        })
    }

    /**
     * 头条主页
     */

    private fun leadIndex() {

        //头条主页
        val map = HashMap<String, String>()
        map["articleId"] = articleId
        Api().getInstanceGson().leadNewDetail(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                if (it.code == 200) {
                    // Stored before the views are filled so the like handlers can adjust the
                    // counts later.
                    shareResult = it.result

                    var mWvHtml = findViewById<TextView>(R.id.tv_origin)
                    mWvHtml.text = it.result!!.origin


                    var mTvTimer = findViewById<TextView>(R.id.tv_timer)
                    mTvTimer.text = it.result!!.time

                    var mTvTitle = findViewById<TextView>(R.id.tv_head_title)
                    mTvTitle.text = it.result!!.title
                    // The server's like flag sets the initial icon; a null flag shows the
                    // not-liked icon.
                    fav_zan = shareResult?.like
                    if(fav_zan ==true){
                        findViewById<ImageView>(R.id.iv_zan)?.setImageResource(R.mipmap.ic_image_zan_1)
                    }else{
                        findViewById<ImageView>(R.id.iv_zan)?.setImageResource(R.mipmap.ic_image_zan)
                    }

                    // A new WebView is built in code for each successful load and is not declared
                    // in the layout.
                    val webView = WebView(getCurrentActivity())
                    val webSettings = webView.settings

                    //其他细节操作
                    webView.isDrawingCacheEnabled = true
                    webSettings.javaScriptEnabled = true //支持js
                    webSettings.setSupportZoom(false) //不支持缩放
                    webSettings.builtInZoomControls = false
                    webSettings.displayZoomControls = false
                    // Uses cached content when it is present and goes to the network only
                    // otherwise.
                    webSettings.cacheMode = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
                    webSettings.allowFileAccess = true
                    webSettings.javaScriptCanOpenWindowsAutomatically = true
                    webSettings.defaultTextEncodingName = "utf-8"
                    // With a null base URL, relative links in the article have no base to resolve
                    // against.
                    webView.loadDataWithBaseURL(
                        null,
                        getNewContent(it.result!!.content),
                        "text/html",
                        "utf-8",
                        null
                    )
                    val rel_webview = findViewById<RelativeLayout>(R.id.rel_webview)
                    val params =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Inserted at index 0, so it comes before the container's existing children,
                    // with full width and a height that wraps its content.
                    rel_webview!!.addView(webView, 0, RelativeLayout.LayoutParams(params))
                } else {
                    run { ToastUtil.show(it.message) }
                }

            }, {
            })


    }



    /**
     * Wraps a body fragment in a full HTML page whose viewport meta and img rule keep images
     * within the screen width.
     */
    private fun getHtmlData(bodyHTML: String): String? {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>"
        return head + bodyHTML + "</body></html>"
    }

    fun getNewContent(htmltext: String?): String? {

        // Jsoup wraps a fragment in html, head and body elements, so head() and body() below
        // always find an element.
        val doc: Document = Jsoup.parse(htmltext )
        val elements: Elements = doc.getElementsByTag("img")
        for (element in elements) {
            // Every image gets width 100% and height auto, replacing any size attributes it
            // already had.
            element.attr("width", "100%").attr("height", "auto")
        }
        doc.head()
            .append("<LINK href=\"https://cdn.bootcdn.net/ajax/libs/twitter-bootstrap/3.4.1/css/bootstrap.min.css\" type=\"text/css\" rel=\"stylesheet\"/>")
        doc.head()
            .append("<meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\" name=\"viewport\">")
        // Replaces any style attribute the body already had.
        doc.body().attr("style", "padding:20px;")
        // Returns the whole modified document, head included, as the HTML string that the WebView
        // loads.
        return doc.html()

    }


    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Reports the share task for any WeChat response without looking at its result.
        addScoreOperation(Constants.TASK_SHARE_ARTICLE)
    }

    companion object {

        /**
         * Passes the id under the "articleId" key, which initView reads back.
         */
        fun open(context: Context, articleId: String) {
            val intent = Intent(context, HeadlinesActivity::class.java)
            intent.putExtra("articleId", articleId) //传值
            context.startActivity(intent)
        }

    }


}
