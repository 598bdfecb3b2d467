/*
 * Drives the account tab of the app. On every resume it reloads three things from the server and
 * paints them: the user profile, the supplier record and the task/sign state. These fill the
 * avatar, the name, the badge counts, the shop panels and the card-completeness bar. initView
 * connects each tile to a handler, either through RxView clicks throttled to one per second or
 * through the shared onClick dispatcher, which maps view ids to screens. Server results are kept
 * in fields such as userImage, mine_uid, status, licenseType and mResult, which click handlers
 * read at tap time. When the supplier status is 2, showCompanyData fills the card panel and chains
 * a visitor-list request that feeds the marquee.
 */
package com.renlevel.huayuancrm.ui.home.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.jakewharton.rxbinding2.view.RxView
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.StringUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.common.utiles.dialog.ShareShopDialogFragment
import com.renlevel.huayuancrm.common.views.ImageTextView
import com.renlevel.huayuancrm.common.views.UPMarqueeView
import com.renlevel.huayuancrm.ui.home.AIBeanchActivity
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent
import com.renlevel.huayuancrm.ui.home.fragment.event.MessageEvent
import com.renlevel.huayuancrm.ui.my.CommentActivity
import com.renlevel.huayuancrm.ui.my.FollowActivity
import com.renlevel.huayuancrm.ui.my.IntegralActivity
import com.renlevel.huayuancrm.ui.my.MineShopActivity
import com.renlevel.huayuancrm.ui.my.MyCollectionActivity
import com.renlevel.huayuancrm.ui.my.MyOrderActivity
import com.renlevel.huayuancrm.ui.my.PersonalInformationActivity
import com.renlevel.huayuancrm.ui.my.ResShopFirstActivity
import com.renlevel.huayuancrm.ui.my.SettingActivity
import com.renlevel.huayuancrm.ui.my.ShopAttentionActivity
import com.renlevel.huayuancrm.ui.shopData.AiCustomerActivity
import com.renlevel.huayuancrm.ui.shopData.EnterpriseInformationActivity
import com.renlevel.huayuancrm.ui.shopData.MainDataActivity
import com.renlevel.huayuancrm.ui.shopData.ShopDataCreatActivity
import com.renlevel.huayuancrm.ui.shopData.StaffActivity
import com.renlevel.huayuancrm.ui.shopData.StoreQRCodeActivity
import com.renlevel.huayuancrm.ui.shopData.WorkAddShopActivity
import com.renlevel.huayuancrm.ui.shopData.WorkBeanchEditCardActivity
import com.renlevel.huayuancrm.ui.shopData.WorkLiveMyActivity
import com.renlevel.huayuancrm.ui.shopData.WorkSearchShopActivity
import com.renlevel.huayuancrm.ui.shopData.WorkShopClassActivity
import com.renlevel.huayuancrm.ui.shopData.WorkVideoActivity
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierInfoBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tticar.statusbar.StatusBarHelper

/**
 * Serves as its own click listener for the plain-listener tiles. It is also the handler object
 * passed into the WeChat share call, and it carries a main-thread EventBus subscriber method.
 */
class MyFragment : BasePresenterFragment(), IEventBus,View.OnClickListener, WXAPIEventHandler {
    /**
     * Avatar URL and display name from the last successful userInfo call. Both are empty strings
     * until then and are forwarded unchanged to PersonalInformationActivity.
     */
    var userImage = ""
    var userName = ""
    /**
     * Supplier record, stored only when supplierInfo reports status 2. The card share and card
     * edit handlers read it. Responses with any other status leave it at whatever it held before.
     */
    var mResult: SupplierInfoBean? = null
    /**
     * Supplier status from the last successful supplierInfo response. The layout_7 branch treats
     * 0, 1 and 3 as one case and 2 as another, and opens nothing for any other value.
     */
    var status = 0

    /**
     * Each counter comes from userInfo. Every counter except followNum drives a badge that shows
     * the number, shows "..." above 99, or hides at zero or below.
     */
    var collectNum = 0 //收藏数
    var commentNum = 0 //评价数
    var followNum = 0  //我的关注的数量
    var shopCartNum = 0  //购物车数量
    var orderPayNum = 0  //待付款订单数量
    var orderSendNum = 0 //待发货订单数量
    var orderReceiveNum = 0  // 待收货订单数量
    var orderCompleteNum = 0  //已完成订单数量
    var orderRefundNum = 0  //售后订单数量

    /**
     * User id as text, set by userInfo and handed to MainDataActivity by the home page tile. It is
     * empty before the first successful profile response.
     */
    var mine_uid = ""

    /**
     * Starts at 1 and is overwritten only when supplierInfo sees status 2. Both shop screens
     * reached from layout_7 receive this value.
     */
    var licenseType = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the inflated root is returned unattached for the fragment
        // machinery to add to container.
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    /**
     * Every lookup goes through requireView(), so this must run only after onCreateView has
     * produced the root view.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // On API 19 and above the toolbar gets top padding equal to the status bar height, so its
        // content starts below the status bar area.
        if (Build.VERSION.SDK_INT >= 19) {
            val toolbar: Toolbar =
                this.requireView().findViewById(R.id.toolbar)
            toolbar.setPadding(0, StatusBarHelper.getStatusbarHeight(currentActivity), 0, 0)
        }
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // double tap opens one screen. The empty error lambda swallows any stream error instead of
        // letting it propagate.
        RxView.clicks(
            this.requireView().findViewById(R.id.layout_8)
        ).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                activity?.let { SettingActivity.open(it) }
            }, {})
        RxView.clicks(
            this.requireView().findViewById(R.id.lin_user_update)
        ).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // Passes whatever userImage and userName hold at tap time, which are empty strings
                // if userInfo has not yet succeeded.
                activity?.let { PersonalInformationActivity.open(it,userImage,userName) }
            }, {})

        // These views share onClick below, which switches on the view id. Unlike the RxView
        // bindings, they have no one-second throttle.
        this.requireView().findViewById<LinearLayout>(R.id.layout_3)?.setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.layout_4)?.setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.layout_5)?.setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.layout_6)?.setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.layout_1)?.setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.layout_7)?.setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.layout_10)?.setOnClickListener(this)

        // The five order shortcuts map in onClick to MyOrderActivity tabs 1 through 5.
        this.requireView().findViewById<ImageTextView>(R.id.iv_pay)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_delive)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_get)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_finish)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_after)?.setOnClickListener(this)


        // Shop tool tiles iv_shop_0 to iv_shop_9. Every id except iv_shop_6 opens a screen or
        // dialog directly in onClick, while iv_shop_6 first makes a network request.
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_0)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_1)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_2)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_3)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_4)?.setOnClickListener(this)

        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_5)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_6)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_7)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_8)?.setOnClickListener(this)
        this.requireView().findViewById<ImageTextView>(R.id.iv_shop_9)?.setOnClickListener(this)

        this.requireView().findViewById<TextView>(R.id.tv_visitor)?.setOnClickListener(this)
        this.requireView().findViewById<LinearLayout>(R.id.layout_2)?.setOnClickListener(this)


        RxView.clicks(
            this.requireView().findViewById(R.id.bt_get)
        ).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                activity?.let { ShopDataCreatActivity.open(it) }
            }, {})

        // One dialog instance is created per initView and reused for every share tap. Its fields
        // are overwritten from mResult just before each show.
        val shareDialogFragment = ShareShopDialogFragment.newInstance()
        RxView.clicks(
            this.requireView().findViewById(R.id.iv_card)
        ).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // Reads mResult at tap time, so the dialog reflects the latest supplier record
                // stored with status 2. content and mainPush are always set to blank strings.
                shareDialogFragment.apply {
                    imageUrl = mResult!!.wechatImgUrl
                    title = mResult!!.companyName
                    content = ""
                    mainPush = ""
                    url = mResult!!.path
                    cardUrl = mResult!!.cardUrl
                    wechatId = mResult!!.wechatId
                }.show(currentActivity.supportFragmentManager, "shareShop")
            }, {})
        // Opens the card editor with the cached supplier record, throttled the same one-second way
        // as the other RxView bindings.
        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_00)).throttleFirst(
            1,
            TimeUnit.SECONDS
        )
            .subscribe({
               WorkBeanchEditCardActivity.open(currentActivity,mResult!!)
            }, {})
    }

    /**
     * Dispatches on the clicked view's id. The activity?.let guards skip navigation when the
     * fragment has no host activity, and an id without a branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_visitor -> {
                activity?.let { AIBeanchActivity.open(it) }
            }
            R.id.layout_3 -> {
                //关注店铺
                activity?.let { ShopAttentionActivity.open(it) }
            }
            R.id.layout_4 -> {
                //我的关注
                activity?.let { FollowActivity.open(it) }
            }
            R.id.layout_5 -> {
                //我的收藏
                activity?.let { MyCollectionActivity.open(it) }
            }
            R.id.layout_6 -> {
                //我的评价
                activity?.let { CommentActivity.open(it) }
            }
            // Chooses the shop flow from status. A status of 0, 1 or 3 opens the first shop screen
            // with mode 0, and 2 opens the existing shop. For example, status 3 with licenseType 1
            // calls ResShopFirstActivity.open(activity, 0, 1).
            R.id.layout_7 -> {
                //我的店铺
                if (status==0||status==1||status==3){
                    activity?.let { ResShopFirstActivity.open(it,0,licenseType) }
                }else if (status==2){
                    activity?.let { MineShopActivity.open(it,licenseType) }
                }
            }
            // Passes mine_uid together with the fixed value 1. mine_uid is empty until userInfo
            // has succeeded.
            R.id.layout_1 -> {
                //主页
                activity?.let { MainDataActivity.open(it,mine_uid,1) }
            }
            // Order tiles pass 1 to 5 in the order pay, deliver, receive, finish and after-sales.
            // This is the same order as the order count fields and their badges.
            R.id.iv_pay -> {
                activity?.let { MyOrderActivity.open(it,1) }
            }
            R.id.iv_delive -> {
                activity?.let { MyOrderActivity.open(it,2) }
            }
            R.id.iv_get -> {
                activity?.let { MyOrderActivity.open(it,3) }
            }
            R.id.iv_finish -> {
                activity?.let { MyOrderActivity.open(it,4) }
            }
            R.id.iv_after -> {
                activity?.let { MyOrderActivity.open(it,5) }
            }
            R.id.iv_shop_0 -> {
                activity?.let { WorkSearchShopActivity.open(it) }
            }
            R.id.iv_shop_1 -> {
                //AI商品分类
                activity?.let { WorkShopClassActivity.open(it) }
            }
            // Opens the product screen with an empty string as its second argument.
            R.id.iv_shop_2 -> {
                //AI商品
                activity?.let { WorkAddShopActivity.open(it,"") }
            }
            R.id.iv_shop_3 -> {
                //企业信息
                activity?.let { EnterpriseInformationActivity.open(it) }
            }
            R.id.iv_shop_4 -> {
                //设置
                activity?.let { val util=AlertDialogUtil()
                    util.show(it,"请前往pc端进行设置")}
            }
            R.id.iv_shop_5 -> {
                //员工管理
                activity?.let { StaffActivity.open(it) }
            }
            R.id.iv_shop_7 -> {
                //店铺二维码
                activity?.let {
                    StoreQRCodeActivity.open(it)
                }
            }
            R.id.iv_shop_8 -> {
                //AI直播
                activity?.let { WorkLiveMyActivity.open(it) }
            }
            R.id.iv_shop_9 -> {
                //AI商品视频
                activity?.let { WorkVideoActivity.open(it) }
            }
            R.id.layout_10 -> {
            }
            R.id.layout_2 -> {
                //积分商城
                startActivity(Intent(activity, IntegralActivity::class.java))
            }
            // Asks the server for a card record before sharing. On code 200 it passes the record's
            // shareImg, memo, title and url to WechatShareManager.shareWeb with the fixed argument
            // 0 and this fragment as handler. Other codes toast the server message, and network
            // errors are dropped by the empty error lambda.
            R.id.iv_shop_6 -> {
                //AI名片，分享到微信
                val shareManager = WechatShareManager.getInstance(activity)
                Api().getInstanceGson()
                    .cardAdd()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.code == 200) {
                            shareManager.shareWeb(
                                currentActivity,
                                it.result.shareImg,
                                it.result.memo,
                                it.result.title,
                                it.result.url,
                                0,
                                this
                            )
                        } else {
                            ToastUtil.show(it.message)
                        }
                    }, {})
            }
        }
    }

    /**
     * Runs on every return to this tab. An empty token posts HomeEvent(0, 0) to the default bus,
     * but the three requests below still start afterwards. Each request updates its own views when
     * it returns, with no ordering between them.
     */
    override fun onResume() {
        super.onResume()
        if (FastData.getToken().isEmpty()) {
            EventBus.getDefault().post(HomeEvent(0, 0))
        }
        userInfo()
        supplierInfo()
        getTask()
    }

    //获取任务
    fun getTask() {
        // Shows the iv_sign marker only while the score index reports isSign false. INVISIBLE
        // keeps the view's space, so toggling it does not shift the layout.
        Api().getInstanceGson()
            .scoreIndex()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    if (it.result.isSign) {
                        this.requireView().findViewById<ImageView>(R.id.iv_sign).visibility =
                            View.INVISIBLE
                    } else {
                        this.requireView().findViewById<ImageView>(R.id.iv_sign).visibility =
                            View.VISIBLE
                    }
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                // Failures are only logged under the tag "test". The marker keeps its previous
                // visibility.
                Log.d("test", "throwable" + it.toString())
            })

    }

    /**
     * Status 2 shows the shop and manage panels, stores licenseType and mResult, and fills the
     * card panel. Any other status hides both panels with GONE, which frees their space, and
     * leaves mResult and licenseType untouched. A non-200 code changes nothing.
     */
    private fun supplierInfo() {
        Api().getInstanceGson().supplierInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    if (it.result.status == 2) {
                        this.requireView().findViewById<ConstraintLayout>(R.id.layout_shop)
                            ?.visibility = View.VISIBLE
                        this.requireView().findViewById<ConstraintLayout>(R.id.layout_manage)
                            ?.visibility = View.VISIBLE
                        licenseType=it.result.licenseType
                    } else {
                        this.requireView().findViewById<ConstraintLayout>(R.id.layout_shop)
                            ?.visibility = View.GONE
                        this.requireView().findViewById<ConstraintLayout>(R.id.layout_manage)
                            ?.visibility = View.GONE
                    }

                    // Stored for every 200 response, so layout_7 routing follows the most recent
                    // server status even when the panels are hidden.
                    status = it.result.status
                    if (it.result.status == 2) {
                        mResult = it.result
                        showCompanyData(it.result)
                    }

                }

            }, {
                Log.d("TAG", "", it)
            })
    }

    /**
     * Fills the header and badges from the profile response. A non-200 code is ignored without a
     * message, and errors are only logged.
     */
    private fun userInfo() {
        Api().getInstanceGson().userInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    com.renlevel.huayuancrm.common.base.CommonAppConfig.saveUserInfo(it.result) // rights checks read it
                    ImageUtil.setImageUrlNoCrop(
                        this.requireView().findViewById(R.id.my_image_header),
                        it.result.userImg
                    )
                    this.requireView().findViewById<TextView>(R.id.my_tv_name).text = it.result.name
                    userImage = it.result.userImg
                    userName = it.result.name
                    this.requireView().findViewById<TextView>(R.id.my_tv_user_id).text =
                        "用户ID:" + it.result.userId
                    // The numeric userId is converted to text once here, so the home page tile can
                    // pass it later without another request.
                    mine_uid = it.result.userId.toString()

                    collectNum = it.result.collectNum//收藏数
                    commentNum = it.result.commentNum //评价数
                    followNum = it.result.followUserNum//我的关注的数量
                    shopCartNum = it.result.shopCartNum  //购物车数量
                    orderPayNum = it.result.orderPayNum//待付款订单数量
                    orderSendNum = it.result.orderSendNum //待发货订单数量
                    orderReceiveNum = it.result.orderReceiveNum// 待收货订单数量
                    orderCompleteNum = it.result.orderCompleteNum  //已完成订单数量
                    orderRefundNum = it.result.orderRefundNum  //售后订单数量

                    // This badge rule repeats for all eight counters below. A value above 0 shows
                    // the number and a value above 99 shows "...", for example 120 gives "..." and
                    // 7 gives "7". Zero or a negative value sets the badge INVISIBLE, and only
                    // this cart badge also clears its text.
                    if (shopCartNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_notification_0)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_notification_0)?.text =
                            if (shopCartNum > 99) "..." else shopCartNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_notification_0)?.visibility =
                            View.INVISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_notification_0)?.text = ""
                    }

                    // followNum is stored but has no badge here. The collect and comment badges
                    // use the same threshold of 99.
                    if (collectNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_notification_2)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_notification_2)?.text =
                            if (collectNum > 99) "..." else collectNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_notification_2)?.visibility =
                            View.INVISIBLE
                    }

                    if (commentNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_notification_3)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_notification_3)?.text =
                            if (commentNum > 99) "..." else commentNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_notification_3)?.visibility =
                            View.INVISIBLE
                    }

                    // Order badges tv_pay to tv_after follow the same order as the MyOrderActivity
                    // tabs 1 to 5 used in onClick.
                    if (orderPayNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_pay)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_pay)?.text =
                            if (orderPayNum > 99) "..." else orderPayNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_pay)?.visibility =
                            View.INVISIBLE
                    }

                    if (orderSendNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_delive)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_delive)?.text =
                            if (orderSendNum > 99) "..." else orderSendNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_delive)?.visibility =
                            View.INVISIBLE
                    }

                    if (orderReceiveNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_get)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_get)?.text =
                            if (orderReceiveNum > 99) "..." else orderReceiveNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_get)?.visibility =
                            View.INVISIBLE
                    }

                    if (orderCompleteNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_finish)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_finish)?.text =
                            if (orderCompleteNum > 99) "..." else orderCompleteNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_finish)?.visibility =
                            View.INVISIBLE
                    }

                    if (orderRefundNum > 0) {
                        this.requireView().findViewById<TextView>(R.id.tv_after)?.visibility =
                            View.VISIBLE
                        this.requireView().findViewById<TextView>(R.id.tv_after)?.text =
                            if (orderRefundNum > 99) "..." else orderRefundNum.toString()
                    } else {
                        this.requireView().findViewById<TextView>(R.id.tv_after)?.visibility =
                            View.INVISIBLE
                    }
                }

            }, {
                Log.d("TAG", "", it)
            })
    }


    /**
     * Loads page 1 with a page size of 30 from aiTime, with the request map serialized by
     * Util.encodeGson, and rebuilds the marquee from the result. Each record gets its own inflated
     * row. A non-200 code toasts the server message, and errors are only logged.
     */
    private fun supplierGood() {
        val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        map["pageSize"] = 30
        map["pageNum"] = 1
        Api().getInstanceGson().aiTime(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ request ->
                if (request.code == 200) {

                    var views = ArrayList<View>()
                    var vistorLayoutView: ConstraintLayout? = null


                    // For an empty list the range 0..-1 is empty, so the marquee receives an empty
                    // view list.
                    for (i in 0..request.result.recordPage.list.size - 1) {
                        vistorLayoutView =
                            LayoutInflater.from(activity)
                                .inflate(R.layout.item_mine_vistor, null) as ConstraintLayout
                        val name = vistorLayoutView.findViewById<TextView>(R.id.tv_005)
                        val content = vistorLayoutView.findViewById<TextView>(R.id.tv_00)
                        val time = vistorLayoutView.findViewById<TextView>(R.id.tv_4)
                        val avatar = vistorLayoutView.findViewById<RoundedImageView>(R.id.avatar)
                        val visitorLayout=vistorLayoutView.findViewById<ConstraintLayout>(R.id.layout_visit)

                        // name, content and time are null-checked before use, so a row layout
                        // missing one of them still gets built.
                        if (name != null) {
                            name.text=request.result.recordPage.list[i].userName
                        }
                        if (content != null) {
                            content.text=request.result.recordPage.list[i].content
                        }
                        if (time != null) {
                            // The pattern MM-dd keeps only month and day, so visits from different
                            // years show the same text.
                            time.text=StringUtil.getDateTimeString(request.result.recordPage.list[i].time,"MM-dd")
                        }

                        ImageUtil.setImageUrl(avatar, request.result.recordPage.list[i].userImg)

                        // The lambda captures this iteration's i, so each row opens
                        // AiCustomerActivity for the userId of the record it was built from, with
                        // an empty second argument.
                        visitorLayout.setOnClickListener {
                            activity?.let {
                                AiCustomerActivity.open(it,request.result.recordPage.list[i].userId,"")
                            }

                        }

                        views.add(vistorLayoutView)
                    }

                    // Replaces the marquee content with the freshly built rows on each successful
                    // response.
                    this.requireView().findViewById<UPMarqueeView>(R.id.upMarqueeView)
                        .setViews(views)


                } else {

                    ToastUtil.show(request.message)
                }
            }, {

                Log.d("test", "throwable" + it.toString())
            })
    }

    /**
     * Fills the card panel. For example, perfectRate 80 and perfectRateRank 0.5 give 50.0, which
     * Util.getMoney formats into the text, and the progress bar gets the raw 80. It then calls
     * supplierGood, so the visitor list loads only through the status 2 path.
     */
    fun showCompanyData(company: SupplierInfoBean) {
        this.requireView().findViewById<TextView>(R.id.tv_5)?.text = company.companyName
        this.requireView().findViewById<TextView>(R.id.tv_percent).text =
            "名片完善度" + company.perfectRate + "% 超越" + Util.getMoney((company.perfectRateRank * 100).toDouble()) + "% 同行"
        this.requireView().findViewById<ContentLoadingProgressBar>(R.id.progress).progress =
            company.perfectRate
        supplierGood()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
    }

    override fun onResp(resp: BaseResp?) {

    }

    override fun onReq(req: BaseReq?) {

    }

}
