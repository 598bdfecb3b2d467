/*
 * Shows a workbench screen. It loads the supplier's card data, fills three card layouts and shows
 * the one matching the returned style. It then loads the user's permission codes and builds grids
 * of feature entries. The fragment keeps the last successful supplier response in `result`. The
 * share and edit buttons read `result` and do nothing until it exists. `supplierInfo` must succeed
 * with code 200 before `userInfo` runs, because `userInfo` is only called from that success
 * branch, and `onResume` repeats the whole chain whenever a token is stored.
 */
package com.renlevel.huayuancrm.ui.home.fragment.shopDataFregment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.pullrefresh.TStatusView
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.common.utiles.dialog.ShareShopDialogFragment
import com.renlevel.huayuancrm.common.views.RoundLinearLayout
import com.renlevel.huayuancrm.ui.home.fragment.adapter.ImageTypeAdapter
import com.renlevel.huayuancrm.ui.home.fragment.event.AuthsBean
import com.renlevel.huayuancrm.ui.home.fragment.event.ShareShopBenchBean
import com.renlevel.huayuancrm.ui.home.fragment.event.ShareTextBenchBean
import com.renlevel.huayuancrm.ui.home.fragment.event.UserInforBean
import com.renlevel.huayuancrm.ui.home.headlines.HeadLinesImageActivity
import com.renlevel.huayuancrm.ui.shopData.WorkBeanchEditCardActivity
import com.renlevel.huayuancrm.ui.shopData.bean.CardAddBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierInfoBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

/**
 * Implements WXAPIEventHandler so it can pass itself as the callback object to
 * `WechatShareManager.shareWeb`.
 */
class WorkBenchFragment : BasePresenterFragment(),WXAPIEventHandler {
    /**
     * Created in `initView` and filled in `userInfo`; the `!!` uses there depend on `initView`
     * having run first.
     */
    private var adapterShop: ImageTypeAdapter? = null
    private var adapterUser: ImageTypeAdapter? = null
    private var adapterLive: ImageTypeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_work_bench, container, false)
    }

    /**
     * Wires every click handler and grid once per created view. Clicks reach data only through
     * `result`, so handlers registered here see whatever `supplierInfo` stored most recently.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Style 1 is shown until the first supplier response picks a style, so the screen never
        // shows all three card layouts at once.
        requireView().findViewById<RoundLinearLayout>(R.id.lin_style_card_1).setVisibility(View.VISIBLE)
        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_2).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_3).setVisibility(View.GONE)

        // On first display this request and the one from `onResume` can both run if a token
        // exists; each success overwrites `result` and the views.
        supplierInfo()
        //微信分享

        val instance = WechatShareManager.getInstance(currentActivity)
        // A single dialog instance is shared by all four share buttons; each click overwrites
        // every field before showing it.
        val shareDialogFragment = ShareShopDialogFragment.newInstance()
        //分享门店二维码
        RxView.clicks(requireView().findViewById<ImageView>(R.id.share_card)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            // Before any successful `supplierInfo` response, `result` is null and the click is
            // ignored.
            if (result == null) return@subscribe
            shareDialogFragment.imageUrl = result!!.wechatImgUrl
            shareDialogFragment.title = result!!.companyName
            shareDialogFragment.content = ""
            // `content` and `mainPush` are always cleared to empty strings, so values never carry
            // over between shows of the reused dialog.
            shareDialogFragment.mainPush = ""
            shareDialogFragment.url = result!!.path
            shareDialogFragment.cardUrl = result!!.cardUrl
            shareDialogFragment.wechatId = result!!.wechatId
            shareDialogFragment.show(currentActivity.supportFragmentManager, "shareShop")
        }, {


        })
        // Same behaviour as `share_card`, for the share button on card style 2.
        RxView.clicks(requireView().findViewById<ImageView>(R.id.share_card2)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (result == null) return@subscribe
            shareDialogFragment.imageUrl = result!!.wechatImgUrl
            shareDialogFragment.title = result!!.companyName
            shareDialogFragment.content = ""
            shareDialogFragment.mainPush = ""
            shareDialogFragment.url = result!!.path
            shareDialogFragment.cardUrl = result!!.cardUrl
            shareDialogFragment.wechatId = result!!.wechatId
            shareDialogFragment.show(currentActivity.supportFragmentManager, "shareShop")
        }, {


        })
        // Same behaviour as `share_card`, for the share button on card style 3.
        RxView.clicks(requireView().findViewById<ImageView>(R.id.share_card3)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (result == null) return@subscribe
            shareDialogFragment.imageUrl = result!!.wechatImgUrl
            shareDialogFragment.title = result!!.companyName
            shareDialogFragment.content = ""
            shareDialogFragment.mainPush = ""
            shareDialogFragment.url = result!!.path
            shareDialogFragment.cardUrl = result!!.cardUrl
            shareDialogFragment.wechatId = result!!.wechatId
            shareDialogFragment.show(currentActivity.supportFragmentManager, "shareShop")
        }, {


        })
        // Same behaviour as `share_card`, for the bench share button.
        RxView.clicks(requireView().findViewById<ImageView>(R.id.share_card_bench)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (result == null) return@subscribe
            shareDialogFragment.imageUrl = result!!.wechatImgUrl
            shareDialogFragment.title = result!!.companyName
            shareDialogFragment.content = ""
            shareDialogFragment.mainPush = ""
            shareDialogFragment.url = result!!.path
            shareDialogFragment.cardUrl = result!!.cardUrl
            shareDialogFragment.wechatId = result!!.wechatId
            shareDialogFragment.show(currentActivity.supportFragmentManager, "shareShop")
        }, {


        })
        // Each edit button opens the edit screen with the cached `result`; like the share buttons,
        // it does nothing while `result` is null.
        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_work_bench_edit_card)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (result == null) return@subscribe
            WorkBeanchEditCardActivity.open(currentActivity,result!!)
        }, {


        })
        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_work_bench_edit_card2)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (result == null) return@subscribe
            WorkBeanchEditCardActivity.open(currentActivity,result!!)
        }, {


        })
        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_work_bench_edit_card3)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (result == null) return@subscribe
            WorkBeanchEditCardActivity.open(currentActivity,result!!)
        }, {


        })
        RxView.clicks(requireView().findViewById<TextView>(R.id.edit_card_bench)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (result == null) return@subscribe
            WorkBeanchEditCardActivity.open(currentActivity,result!!)
        }, {


        })
        // Doesn't depend on `result`, so it works before supplier data has loaded.
        RxView.clicks(requireView().findViewById<ImageView>(R.id.share_head_image)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            HeadLinesImageActivity.open(currentActivity)
        }, {


        })
        //发文本
        requireView().findViewById<ImageView>(R.id.share_text_bench).setOnClickListener {
            // Posts a `ShareTextBenchBean` to the default EventBus; unlike the buttons above, this
            // listener has no click throttling.
            EventBus.getDefault().post(ShareTextBenchBean())
        }

        //商品分享
        requireView().findViewById<ImageView>(R.id.share_shop_bench).setOnClickListener {
            // Posts a `ShareShopBenchBean` tagged "shop" to the default EventBus, also without
            // throttling.
            EventBus.getDefault().post(ShareShopBenchBean("shop"))
        }
        // Four-column grid with scrolling turned off in both directions, so the list never scrolls
        // on its own. The same setup is repeated for the user and live grids.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_shop).layoutManager =
            object : GridLayoutManager(currentActivity, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_user).layoutManager =
            object : GridLayoutManager(currentActivity, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_live).layoutManager =
            object : GridLayoutManager(currentActivity, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        // The adapters start empty and only receive items in `userInfo`, so the grids stay blank
        // until user info loads.
        adapterShop = ImageTypeAdapter()
        adapterUser = ImageTypeAdapter()
        adapterLive = ImageTypeAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview_shop).adapter = adapterShop
        requireView().findViewById<RecyclerView>(R.id.recyclerview_user).adapter = adapterUser
        requireView().findViewById<RecyclerView>(R.id.recyclerview_live).adapter = adapterLive
        // The handler doesn't look at which item was tapped; any tap in the user grid requests
        // `cardAdd` and shares the result.
        adapterUser!!.setOnClickListenerItem {
            // `observeOn(mainThread)` is needed because the success branch calls `shareWeb` with
            // the activity and shows toasts.
            Api().getInstanceGson().cardAdd().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it: BaseResponse<CardAddBean> ->
                    if (it.code == 200) {

                        // Passes the image, memo, title and url of the `cardAdd` response to
                        // `shareWeb`, with this fragment as the handler.
                        instance.shareWeb(currentActivity,it.result.shareImg,it.result.memo,it.result.title,it.result.url,0,this)
                    } else {
                        // Any code other than 200 shows the server's message and shares nothing;
                        // network errors fall into the empty error lambda.
                        ToastUtil.show(it.message)
                    }
                }, {

                })
        }
        // The invite text set in `supplierInfo` is also a trigger for the same `cardAdd` share
        // flow as the user grid, throttled to one click per second.
        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_card_value)).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            Api().getInstanceGson().cardAdd().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it: BaseResponse<CardAddBean> ->
                    if (it.code == 200) {

                        instance.shareWeb(currentActivity,it.result.shareImg,it.result.memo,it.result.title,it.result.url,0,this)
                    } else {
                        ToastUtil.show(it.message)
                    }
                }, {

                })
        }, {

        })
    }

    /**
     * Turns the user's permission codes into entries for three grids and shows or hides the user
     * and live sections. It is only called after a successful `supplierInfo`.
     */
    private fun userInfo() {
        Api().getInstanceGson().userInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: BaseResponse<UserInforBean> ->
                if (it.code == 200) {
                    com.renlevel.huayuancrm.common.base.CommonAppConfig.saveUserInfo(it.result) // rights checks read it
                    // User info is saved before this check, so it is stored even when the view has
                    // already been destroyed. `requireView` would throw after that point.
                    if (view == null) return@subscribe
                    // When `auths` is null or empty the grids and section visibility are left
                    // unchanged from whatever they showed before.
                    if (it.result.auths != null && it.result.auths.size > 0) {
                        val listShop = mutableListOf<AuthsBean>()
                        val listUser = mutableListOf<AuthsBean>()
                        val listLive = mutableListOf<AuthsBean>()
                        // The shop list always starts with this fixed entry, so the shop grid is
                        // always refilled whenever `auths` is non-empty.
                        listShop.add(AuthsBean("商品列表", R.mipmap.icon_shop_list))
                        // Null codes are skipped and unknown codes hit the empty `else`. A
                        // repeated code adds its entries again. For example, ["APP_CARD",
                        // "APP_LIVE"] gives 1 shop entry, 2 user entries and 3 live entries, and
                        // both sections become visible.
                        for (str: String? in it.result.auths) {
                            if (str == null) {
                                continue
                            }
                            when (str) {
                                "APP_GOODS_SAVE" -> {
                                    listShop.add(AuthsBean("商品发布", R.mipmap.icon_shop_add_staff))
                                }
                                "APP_GOODS_TYPE" -> {
                                    listShop.add(AuthsBean("分类管理", R.mipmap.icon_shop_class))
                                }
                                "APP_CARD" -> {
                                    listUser.add(AuthsBean("员工管理", R.mipmap.icon_staff))
                                    listUser.add(AuthsBean("添加员工", R.mipmap.icon_add_staff_num))
                                }
                                "APP_COMPANY_INFO" -> {
                                    listUser.add(AuthsBean("企业信息", R.mipmap.icon_enterprise_information))
                                }
                                "APP_LIVE" -> {
                                    listLive.add(AuthsBean("我的直播", R.mipmap.icon_my_live_staff))
                                    listLive.add(AuthsBean("视频管理", R.mipmap.icon_my_live_staff))
                                    listLive.add(AuthsBean("动态管理", R.mipmap.icon_dong_tai))
                                }
                                "APP_COMPANY_CARD" -> {
                                    listUser.add(AuthsBean("门店二维码", R.mipmap.icon_store_qr_code))
                                }
                                "APP_COMPANY_WEBSITE" -> {
                                    listUser.add(AuthsBean("官网管理", R.mipmap.icon_official_website))
                                }
                                else -> {

                                }
                            }
                        }
                        // This check is always true here because of the fixed first entry; the
                        // shop section has no visibility toggle.
                        if (listShop.size > 0) {
                            adapterShop!!.setData(listShop)
                        }
                        // The user section is hidden when no user-related code is present, e.g.
                        // auths of only ["APP_GOODS_SAVE"].
                        if (listUser.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.lin_user).visibility =
                                View.VISIBLE
                            adapterUser!!.setData(listUser)
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.lin_user).visibility =
                                View.GONE
                        }
                        if (listLive.size > 0) {
                            requireView().findViewById<LinearLayout>(R.id.lin_APP_LIVE).visibility =
                                View.VISIBLE
                            // Setting data replaces the previous list, so a refresh with fewer
                            // permissions shrinks the grid.
                            adapterLive!!.setData(listLive)
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.lin_APP_LIVE).visibility =
                                View.GONE
                        }
                    }
                }

            }, {
                // Failures are only logged; the grids and sections keep their previous state.
                Log.d("TAG", "", it)

            })
    }

    /**
     * Refreshes supplier data and, through it, user info every time the fragment resumes, but only
     * when a non-empty token is stored.
     */
    override fun onResume() {
        super.onResume()
        if (FastData.getToken().length > 0) {
            supplierInfo()
        }
    }

    /**
     * Null until the first code-200 supplier response. Non-200 responses and errors leave the last
     * good value in place, so share and edit buttons keep using stale data instead of stopping.
     */
    var result: SupplierInfoBean? = null
    /**
     * Shows loading, fetches supplier info, fills all three card styles, picks the visible style
     * and then chains `userInfo`. Every branch, including the error branch, calls `finish` on the
     * status view so loading never stays on screen while the view exists.
     */
    private fun supplierInfo() {
        // Guards against a layout without the status view; `requireView` itself would still throw
        // if no view exists.
        if (requireView().findViewById<TStatusView>(R.id.t_status_view) == null) {
            return
        }
        requireView().findViewById<TStatusView>(R.id.t_status_view).showLoading()
        Api().getInstanceGson().supplierInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: BaseResponse<SupplierInfoBean> ->
                if (view == null) return@subscribe
                if (it.code == 200) {
                    // Stored before the views are filled, so clicks read the new data even if a
                    // later line fails.
                    result = it.result
                    requireView().findViewById<TextView>(R.id.tv_title).text =
                        it.result.companyName
                    requireView().findViewById<TextView>(R.id.tv_title_style_2).text =
                        "${it.result.companyName}"
                    requireView().findViewById<TextView>(R.id.tv_title_style_3).text =
                        "${it.result.companyName}"
                    requireView().findViewById<TextView>(R.id.tv_work_bench_name).text =
                        it.result.cardName
                    requireView().findViewById<TextView>(R.id.tv_work_bench_email).text =
                        it.result.email
                    requireView().findViewById<TextView>(R.id.tv_work_bench_email_style_3).text =
                        "${it.result.email}"
                    // The same logo is loaded into the image of each card style, so switching
                    // style needs no new request.
                    ImageUtil.setImageUrlNoCrop(requireView().findViewById<ImageView>(R.id.image_work_bench_card), it.result.logo)
                    ImageUtil.setImageUrlNoCrop(requireView().findViewById<ImageView>(R.id.image_work_bench_card2), it.result.logo)
                    ImageUtil.setImageUrlNoCrop(requireView().findViewById<ImageView>(R.id.image_work_bench_card3), it.result.logo)
                    // `perfectRate` goes to the progress bar as-is and is shown as a percentage
                    // below, so it is treated as 0–100.
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.progress).progress =
                        it.result.perfectRate
                    requireView().findViewById<TextView>(R.id.tv_work_bench_phone).text =
                        it.result.phone
                    requireView().findViewById<TextView>(R.id.tv_work_bench_phone_style_2).text =
                        "${it.result.phone}"
                    requireView().findViewById<TextView>(R.id.tv_work_bench_phone_style_3).text =
                        "${it.result.phone}"
                    requireView().findViewById<TextView>(R.id.tv_work_bench_position).text =
                        it.result.position
                    requireView().findViewById<TextView>(R.id.tv_work_bench_position_style_2).text =
                        "${it.result.position}"
                    requireView().findViewById<TextView>(R.id.tv_work_bench_position_style_3).text =
                        "${it.result.position}"
                    // Builds the invite text from `cardNumTotal` and `cardNumUnused`, with the
                    // colour argument passed to `Util.text`. For example, 5 and 2 give
                    // "您共有5个子账号！剩余2个未使用".
                    requireView().findViewById<TextView>(R.id.tv_card_value).text = Util.text("邀请同事一起使用","您共有${it.result.cardNumTotal}个子账号！剩余${it.result.cardNumUnused}个未使用\n","生意会更好！","#FF434E")


                    // `perfectRateRank` is a fraction scaled by 100 before formatting; a rank of
                    // 0.85 becomes 85 before `Util.getMoney` formats it.
                    requireView().findViewById<TextView>(R.id.tv_perfectRateRank).text = "名片完善度${it.result.perfectRate}% 超越${Util.getMoney(it.result.perfectRateRank * 100)}% 同行"
                    // Exactly one card layout is visible afterwards. Styles 1, 2 and 3 pick their
                    // own layout.
                    if (it.result.style == 1) {
                        requireView().findViewById<RoundLinearLayout>(R.id.lin_style_card_1).setVisibility(View.VISIBLE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_2).setVisibility(View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_3).setVisibility(View.GONE)
                    } else if (it.result.style == 2) {
                        requireView().findViewById<RoundLinearLayout>(R.id.lin_style_card_1).setVisibility(View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_2).setVisibility(View.VISIBLE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_3).setVisibility(View.GONE)
                    } else if (it.result.style == 3) {
                        requireView().findViewById<RoundLinearLayout>(R.id.lin_style_card_1).setVisibility(View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_2).setVisibility(View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_3).setVisibility(View.VISIBLE)

                    } else {
                        // Any other style value, such as 0 or 4, falls back to layout 1.
                        requireView().findViewById<RoundLinearLayout>(R.id.lin_style_card_1).setVisibility(View.VISIBLE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_2).setVisibility(View.GONE)
                        requireView().findViewById<RelativeLayout>(R.id.lin_style_card_3).setVisibility(View.GONE)
                    }
                    // User info is requested before the loading state ends and only after a
                    // code-200 supplier response, so a failed supplier call also leaves the grids
                    // unrefreshed.
                    userInfo()
                    requireView().findViewById<TStatusView>(R.id.t_status_view).finish()

                } else {
                    // A non-200 response ends loading but keeps the old `result` and views.
                    requireView().findViewById<TStatusView>(R.id.t_status_view).finish()

                }

            }, {
                // The error callback can arrive after the view is destroyed, so it checks before
                // calling `requireView`.
                if (view == null) return@subscribe
                if (requireView().findViewById<TStatusView>(R.id.t_status_view) != null) {
                    requireView().findViewById<TStatusView>(R.id.t_status_view).finish()
                }
            })

    }
    /**
     * Callbacks from the WeChat SDK are received here but nothing is done with requests or share
     * responses.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {

    }
}
