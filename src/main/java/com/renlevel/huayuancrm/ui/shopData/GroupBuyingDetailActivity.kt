/*
 * Shows the detail screen of one group-buying offer, keyed by the "groupId" extra that open puts
 * in the intent. initView makes the photo banner square, sets up both web views and the video
 * player, and attaches click handlers, then starts the groupInfo and kfIm requests. Their
 * main-thread callbacks fill the shared fields (spec list, price, goods id, video URL, cover
 * image, chat id), which the handlers read only when tapped, so a tap before a response arrives
 * sees the initial empty values. A countdown moves the progress bar and hides the purchase row
 * when time runs out, and the lifecycle overrides pause and release the player.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ShareGroupDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.ShopSkuDialogFragment
import com.renlevel.huayuancrm.common.views.CouponDownTextView2
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.BannerGroupAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupinfoBean
import com.renlevel.huayuancrm.ui.news.evnet.KfImBean
import com.renlevel.huayuancrm.ui.shopData.adapter.BannerShopAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean
import com.renlevel.huayuancrm.ui.shopDetails.PlayVideoActivity
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_group_buying_detail.*
import java.util.Date

class GroupBuyingDetailActivity : BasePresenterActivity() {
    /**
     * Replaced by groupInfo and handed to the SKU dialog on each tap; it stays an empty list until
     * the response arrives.
     */
    var goodSpecModelList: MutableList<GoodsDetailBean.GoodSpecModelListBean> = ArrayList()
    /**
     * Set by groupInfo and read by both the inline play button and the full-screen callback, so
     * both play the same URL.
     */
    var videoUrl: String = ""
    /**
     * First goods photo, passed to the SKU dialog as its image; stays "" when the response has no
     * photos.
     */
    var videoImage: String = ""
    /**
     * Holds the raw retailPrice as a string (not the group price and not the formatted text), for
     * the SKU and share dialogs.
     */
    var price: String = ""
    var goodsid: String = ""
    /**
     * Service chat id from kfIm; the button that uses it is only made visible when this is
     * non-empty.
     */
    var chatId: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "红木拼团第" + intent.getStringExtra("groupId") + "期")
        Util.setTopLeftClick(currentActivity)
        Util.setRightTextVisible(currentActivity, "联系客服")
        // Sets the banner height to the screen width, so a 1080 px wide screen gives a 1080 px
        // square banner.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        var bannerParams = banner.layoutParams
        val imageWidth = dm.widthPixels
        bannerParams.height = imageWidth

        bannerParams.height = imageWidth
        banner.setLayoutParams(bannerParams)
        // Both web views are set up here, before groupInfo can load HTML into them.
        inHeadWebview()
        inImageWebview()

        // All player settings below go on the config object from getInstance, before any playback
        // starts on this screen.
        val playerConfig = SuperPlayerGlobalConfig.getInstance()
        // 关闭悬浮窗播放
        playerConfig.enableFloatWindow = false

        // 小窗口默认的位置及大小
        val rect = SuperPlayerGlobalConfig.TXRect()
        rect.x = 0
        rect.y = 0
        rect.width = 810
        rect.height = 540
        playerConfig.floatViewRect = rect
        // 设置点播和时移的最大缓存个数
        playerConfig.maxCacheItem = 5
        // 开启硬件加速（兼容性不好的时候建议关掉，默认开启的）
        playerConfig.enableHWAcceleration = true

        playerConfig.renderMode = 1

        super_player_view.setLayoutTop()
        super_player_view.setLayoutBottom()

        // Of these callbacks, only onPlayFill and onPlayEnd do anything.
        super_player_view.setPlayerViewCallback(object : SuperPlayerView.OnSuperPlayerViewCallback {
            //开始全屏播放回调
            override fun onStartFullScreenPlay() {

            }

            //全屏播放按钮回调
            override fun onPlayFill() {

                // Full-screen playback opens a separate activity with the same videoUrl and an
                // empty third argument.
                PlayVideoActivity.open(currentActivity, videoUrl, "")

            }

            //小屏播放按钮回调
            override fun onClickSmallReturnBtn() {

            }

            //悬浮窗关闭按钮回调
            override fun onClickFloatCloseBtn() {

            }

            //悬浮窗播放回调
            override fun onStartFloatWindowPlay() {

            }

            //停止全屏播放回调
            override fun onStopFullScreenPlay() {

            }

            //播放结束回调
            override fun onPlayEnd() {
                // When playback ends, the cover image and play icon come back so the user can
                // replay through icon_video.
                icon_video.visibility = View.VISIBLE
                image_video.visibility = View.VISIBLE
            }
        })
        // Tapping hides the overlay, then plays whatever videoUrl holds at that moment; onResume
        // follows playWithModel.
        icon_video.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                icon_video.visibility = View.GONE
                image_video.visibility = View.GONE
                val playerModel = SuperPlayerModel()
                playerModel.url = videoUrl
                super_player_view.playWithModel(playerModel)
                super_player_view.onResume()
            }
        })

        // One dialog instance serves every tap; the setters below reload it with the latest loaded
        // values before each show.
        var skuDialog = ShopSkuDialogFragment().newInstance()
        pay_sku.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (goodSpecModelList != null) {
                    skuDialog.setListBeans(goodSpecModelList)
                    skuDialog.setImage(videoImage)
                    skuDialog.setSkuPrice(price)
                    skuDialog.setData(goodsid)
                    skuDialog.setGroupId(intent.getStringExtra("groupId"))
                    // The "group" type together with the groupId makes the dialog treat the
                    // selection as a group purchase.
                    skuDialog.setSkuType("group")
                    skuDialog.show(supportFragmentManager, "shopSkuGroup")
                } else {
                    ToastUtil.show("暂无规格")
                }

            }
        })

        // The dialog reports the chosen spec name; an empty name clears the label and hides its
        // row.
        skuDialog.setListenerSkuName(object : ShopSkuDialogFragment.ListenerSkuName {
            override fun skuName(name: String) {
                if (name.length > 0) {
                    skuName.text = name
                    lin_sku_name.visibility = View.VISIBLE
                } else {
                    skuName.text = ""
                    lin_sku_name.visibility = View.GONE
                }
            }
        })

        // Reused across taps; price and groupId are assigned at click time, so the dialog always
        // gets the current values.
        var shareGroupDialogFragment = ShareGroupDialogFragment.newInstance()

        tv_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareGroupDialogFragment.price = price
                // Appending "" turns the platform-typed extra into a plain String for the
                // property.
                shareGroupDialogFragment.groupId = intent.getStringExtra("groupId") + ""
                shareGroupDialogFragment.show(supportFragmentManager, "shop")
            }

        })

        top_right_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This is reachable only after kfIm has made the button visible with a non-empty
                // chatId.
                ChatActivity.open(currentActivity, chatId, "客服")
            }
        })
        // The two requests run independently, and neither callback depends on the other.
        groupInfo()
        kfIm()
    }

    /**
     * Fetches the service chat id; on code 200 it stores it and shows or hides the button. Other
     * codes and errors are ignored, so the button keeps its layout visibility.
     */
    fun kfIm() {
        Api().instanceGson
                .imkf()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<KfImBean>> { t: BaseResponse<KfImBean> ->
                    if (t.code == 200) {
                        if (t.result.kfChatId.length > 0) {
                            chatId = t.result.kfChatId
                            top_right_text!!.visibility = View.VISIBLE
                        } else {
                            top_right_text!!.visibility = View.INVISIBLE
                        }
                    }
                }, Consumer<Throwable> {

                })
    }

    /**
     * Posts the groupId as a Gson-encoded map and fills the whole screen from the result on code
     * 200; failures are ignored.
     */
    fun groupInfo() {
        val map = HashMap<String, String>()
        map["groupId"] = intent.getStringExtra("groupId") + ""
        Api().instanceGson
                .groupinfo(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseResponse<GroupinfoBean>> { t: BaseResponse<GroupinfoBean> ->
                    if (t.code == 200) {
                        goodSpecModelList = t.result.goodSpecModelList
                        var goodsPhotos = t.result.goodsPhotos
                        goodsid = t.result.goodsId

                        (banner as com.youth.banner.Banner<String, BannerShopAdapter>).setAdapter(BannerShopAdapter(goodsPhotos, "", ""))
                        banner.start()
                        // The guard stops get(0) from failing on an empty photo list.
                        if (goodsPhotos.size > 0) {
                            videoImage = goodsPhotos.get(0)
                        }
                        var bannerParams: ViewGroup.LayoutParams = banner.layoutParams
                        //设置适配广告图
                        var bannerList = t.result.bannerList
                        // The second banner is shown, with a circle indicator, only when the
                        // response has at least one entry; otherwise it is hidden.
                        if (bannerList.size > 0) {
                            //根据广告图比例，设置banner高度
                            var percentage = 0.0.toDouble()
                            if (percentage > 0) {
                                var dm: DisplayMetrics = DisplayMetrics()
                                windowManager.defaultDisplay.getMetrics(dm)
                                bannerParams.width = dm.widthPixels
                                //高是通过宽，乘以百分比得到的
                                bannerParams.height = (bannerParams.width * (1 - percentage)).toInt()
                                banner.setLayoutParams(bannerParams)
                            }


                            bannerItem.visibility = View.VISIBLE
                            (bannerItem as com.youth.banner.Banner<com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean.BannerListBean, BannerGroupAdapter>).setAdapter(BannerGroupAdapter(t.result.bannerList))
                            bannerItem.setIndicator(CircleIndicator(this@GroupBuyingDetailActivity))
                            bannerItem.start()


                        } else {
                            bannerItem.visibility = View.GONE
                        }


                        var goodsDetails = t.result.goodsDetails
                        shop_name.text = t.result.goodsName
                        // The three price labels use Util.getMoney with a currency sign in front,
                        // while price keeps the unformatted value.
                        retailPrice.text = "￥" + Util.getMoney(t.result.retailPrice)
                        price = t.result.retailPrice.toString()
                        groupBuyingPrice.text = "￥" + Util.getMoney(t.result.groupBuyingPrice)
                        wholesalePrice.text = "￥" + Util.getMoney(t.result.wholesalePrice)
                        //图文详情 网页
                        if (!TextUtils.isEmpty(goodsDetails)) {
                            // The HTML is loaded with a null base URL after getHtmlData adds the
                            // viewport and image CSS.
                            webView.loadDataWithBaseURL(null, getHtmlData(t.result.goodsDetails), "text/html", "utf-8", null)
                        }
                        //视频
                        videoUrl = t.result.videoUrl
                        // The video area is shown only when a URL is present; videoUrl is assigned
                        // either way.
                        if (!TextUtils.isEmpty(t.result.videoUrl)) {
                            rel_video.visibility = View.VISIBLE
                        } else {
                            rel_video.visibility = View.GONE
                        }
                        //开屏大图

                        if (!TextUtils.isEmpty(t.result.hidePhotos)) {
                            // hidePhotos is HTML-escaped before it goes into the src attribute, so
                            // quotes in the URL cannot end the attribute early.
                            var string = "<img src=\"" + TextUtils.htmlEncode(t.result.hidePhotos) + "\"" + "alt=\"\" " + "class=\"w100p\" " + "style=\"display: flex;\"" + " mode=\"widthFix\">"
                            webViewImage.loadDataWithBaseURL(null, getHtmlData(string), "text/html", "utf-8", null)
                        }


                        // totalTime is the span from startTime to the end timestamp; both are
                        // compared with Date().time, so they are taken as epoch milliseconds.
                        var totalTime: Long = 0
                        totalTime = t.result.time - t.result.startTime
                        var time: Long = t.result.time - (Date().time)

                        // Overwrites the end timestamp with the remaining milliseconds, floored at
                        // 0, which is the value the countdown starts from.
                        t.result.time = if (time <= 0) 0 else time

                        // Elapsed share of the span: with a total of 10,000,000 ms and 2,500,000
                        // ms left, percent is 0.75 and progress 75. If the start equals the end,
                        // 0.0/0.0 is NaN and toInt gives 0.
                        var percent: Double = (totalTime - t.result.time).toDouble() / (totalTime).toDouble()
                        progress.progress = (percent * 100).toInt()

                        // Each tick stores the remaining time back into the result and recomputes
                        // progress with the same formula; runDown sets progress to 100 and hides
                        // the purchase row.
                        timer_down.init(t.result.time, object : CouponDownTextView2.CouponDownInterface {
                            override fun runText(timer: Long) {
                                t.result.time = timer

                                var percent: Double = (totalTime - t.result.time).toDouble() / (totalTime).toDouble()
                                progress.progress = (percent * 100).toInt()
                            }

                            override fun runDown() {
                                progress.progress = 100
                                lin_sku_pay.visibility = View.GONE
                            }


                        })

                        // Handles an offer that had already ended when the screen opened, giving
                        // the same end state as runDown.
                        if (t.result.time <= 0) {
                            progress.progress = 100
                            lin_sku_pay.visibility = View.GONE
                        }


                    }

                }, Consumer<Throwable> {


                })

    }

    /**
     * Wraps an HTML fragment in a page with a device-width viewport and CSS that scales images
     * down to the view width.
     */
    internal fun getHtmlData(bodyHTML: String): String {
        val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>"
        return "$head<body>$bodyHTML</body></html>"
    }

    /**
     * Sets up the detail web view: JavaScript on, wide viewport with overview mode, all zoom
     * disabled, file access allowed, UTF-8 text.
     */
    fun inHeadWebview() {

        //Webview
        val webSettings = webView.getSettings()
        webView.setDrawingCacheEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.cacheMode = 1
        webSettings.allowFileAccess = true
        // 允许访问文件
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 支持通过JS打开新窗口
        webSettings.loadsImagesAutomatically = true
        // 支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"
        //设置编码格式
    }

    /**
     * Applies the same settings to webViewImage, which shows the single hidePhotos image.
     */
    fun inImageWebview() {
        //Webview
        val webSettings = webViewImage.getSettings()
        webView.setDrawingCacheEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.cacheMode = 1
        webSettings.allowFileAccess = true
        // 允许访问文件
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 支持通过JS打开新窗口
        webSettings.loadsImagesAutomatically = true
        // 支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"
        //设置编码格式
    }

    companion object {
        /**
         * Builds the intent carrying groupId, the extra that initView, groupInfo and the dialogs
         * all read.
         */
        fun open(context: Context, groupId: String) {
            var intent: Intent = Intent(context, GroupBuyingDetailActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_group_buying_detail
    }

    /**
     * Brings back the cover and play icon when the screen pauses, and pauses the player unless its
     * playMode is 3.
     */
    override fun onPause() {
        super.onPause()
        icon_video.visibility = View.VISIBLE
        image_video.visibility = View.VISIBLE
        // 悬浮窗模式下不暂停
        if (super_player_view.playMode != 3) {
            super_player_view.onPause()
        }
    }

    /**
     * Releases the player when the activity is destroyed, and also resets it unless its playMode
     * is 3.
     */
    override fun onDestroy() {
        super.onDestroy()
        super_player_view.release()
        if (super_player_view.playMode != 3) {
            super_player_view.resetPlayer()
        }
    }

}
