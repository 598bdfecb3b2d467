/*
 * Shows the signed-in company's shop page: a menu of entries that open other screens, the
 * company's name and address, and a scrolling strip of recent visitor records. initView wires
 * every entry to onClick and shows or hides the permission-gated entries once. onResume then
 * refetches the company data and the visitor list each time the page comes to the front.
 * companyInfo fills the header and keeps the returned EnterpriseBean in mResult, which the
 * card-editing entry later needs, and also writes the company id into the saved user. Network
 * results are observed on the main thread, so the callbacks can update views directly.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.StringUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.common.views.UPMarqueeView
import com.renlevel.huayuancrm.ui.home.AIBeanchActivity
import com.renlevel.huayuancrm.ui.my.bean.EnterpriseBean
import com.renlevel.huayuancrm.ui.shopData.AiCustomerActivity
import com.renlevel.huayuancrm.ui.shopData.EnterpriseInformationActivity
import com.renlevel.huayuancrm.ui.shopData.StoreQRCodeActivity
import com.renlevel.huayuancrm.ui.shopData.WorkAddShopActivity
import com.renlevel.huayuancrm.ui.shopData.WorkBeanchEditCardActivity
import com.renlevel.huayuancrm.ui.shopData.WorkLiveMyActivity
import com.renlevel.huayuancrm.ui.shopData.WorkSearchShopActivity
import com.renlevel.huayuancrm.ui.shopData.WorkShopClassActivity
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers

class MineShopActivity : BasePresenterActivity(), View.OnClickListener, WXAPIEventHandler {
    /**
     * Holds the last EnterpriseBean returned by companyInfo. It stays null until that request
     * succeeds, and the card-editing entry does nothing while it is null.
     */
    var mResult: EnterpriseBean? = null
    /**
     * Read from the launching intent in initView and passed unchanged to ShopPayActivity when the
     * payment entry is tapped.
     */
    var licenseType = 1

    companion object {
        /**
         * Starts this page with the given licenseType stored under the "licenseType" extra, which
         * initView reads back with the same key.
         */
        fun open(context: Context, licenseType: Int) {
            val intent = Intent(context, MineShopActivity::class.java)
            intent.putExtra("licenseType", licenseType)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_my_shop
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "我的店铺")
        // All these entries share this activity as their listener, so onClick tells them apart by
        // view id. An entry whose id is missing from the layout is skipped by the safe call.
        findViewById<ImageView>(R.id.iv_7)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_1)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_3)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_4)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_5)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_6)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_7)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_8)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_9)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_10)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_11)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_12)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_pay)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ly_pay)?.setOnClickListener(this)
        // Falls back to 1 when the page was started without the extra.
        licenseType = intent.getIntExtra("licenseType", 1)
        findViewById<RoundedImageView>(R.id.iv_1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_shop_name)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_addr)?.setOnClickListener(this)
        // Each permission check sets an entry and its divider view (view_1 here) to the same
        // visibility, so a divider is never left showing under a hidden entry.
        if (CommonAppConfig.getRight(null, Constants.APP_GOODS_SAVE)) {
            findViewById<LinearLayout>(R.id.layout_3).visibility = View.VISIBLE
            findViewById<View>(R.id.view_1).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_3).visibility = View.GONE
            findViewById<View>(R.id.view_1).visibility = View.GONE
        }

        if (CommonAppConfig.getRight(null, Constants.APP_GOODS_TYPE)) {
            findViewById<LinearLayout>(R.id.layout_5).visibility = View.VISIBLE
            findViewById<View>(R.id.view_2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_5).visibility = View.GONE
            findViewById<View>(R.id.view_2).visibility = View.GONE
        }

        // This check must run before the group test below, because that test reads the layout_10
        // visibility set here. layout_6, layout_7 and layout_8 keep whatever visibility the layout
        // file gives them.
        if (CommonAppConfig.getRight(null, Constants.APP_COMPANY_CARD)) {
            findViewById<LinearLayout>(R.id.layout_10).visibility = View.VISIBLE
            findViewById<View>(R.id.view_7).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_10).visibility = View.GONE
            findViewById<View>(R.id.view_7).visibility = View.GONE
        }

        // hide the whole group only when every entry in it is hidden
        if (findViewById<LinearLayout>(R.id.layout_6).visibility == View.GONE && findViewById<LinearLayout>(R.id.layout_7).visibility == View.GONE && findViewById<LinearLayout>(R.id.layout_8).visibility == View.GONE && findViewById<LinearLayout>(R.id.layout_10).visibility == View.GONE) {
            findViewById<ConstraintLayout>(R.id.layout_111).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.layout_111).visibility = View.VISIBLE
        }

        // layout_11 and layout_12 have no divider handled here and are not part of the group test
        // above.
        if (CommonAppConfig.getRight(null, Constants.APP_TICKET_ADD)) {
            findViewById<LinearLayout>(R.id.layout_11).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_11).visibility = View.GONE
        }

        if (CommonAppConfig.getRight(null, Constants.APP_LIVE)) {
            findViewById<LinearLayout>(R.id.layout_12).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_12).visibility = View.GONE
        }
    }

    override fun onResume() {
        // Both requests are issued on every resume, so edits made on pages opened from here show
        // up when the user comes back. The two requests run independently and can finish in either
        // order.
        super.onResume()
        companyInfo()
        supplierGood()
    }

    /**
     * Loads the recent visitor records into the marquee view.
     */
    private fun supplierGood() {
        // Asks for the first page of up to 30 records. No later page is ever requested, so the
        // marquee shows at most 30 visitors.
        val hash = hashMapOf<String, Any>()
        hash["pageSize"] = 30
        hash["pageNum"] = 1

        val strEntity = Util.encodeGson(hash)
        Api().instanceGson.aiTime(strEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.code == 200) {
                        var list = arrayListOf<View>()

                        // One item view is inflated per record. With an empty record list the
                        // marquee receives an empty view list.
                        for (i in 0 until result.result.recordPage.list.size) {
                            var view = LayoutInflater.from(currentActivity).inflate(R.layout.item_mine_vistor, null) as ConstraintLayout
                            val layout_visit: ConstraintLayout = view.findViewById(R.id.layout_visit)

                            // These text views are looked up by raw numeric ids and typed as
                            // nullable. If one is absent from the item layout, its text is simply
                            // not set.
                            val titleTv: TextView? = view.findViewById(2131298027)
                            val timeTv: TextView? = view.findViewById(2131298147)
                            val contentTv: TextView? = view.findViewById(2131297962)
                            val head: RoundedImageView = view.findViewById(R.id.avatar)

                            titleTv?.let {
                                it.text = result.result.recordPage.list[i].userName
                            }

                            contentTv?.let {
                                it.text = result.result.recordPage.list[i].content
                            }
                            timeTv?.let {
                                // The record time is formatted as month and day only. For example,
                                // a visit on the fifth of March shows as "03-05".
                                it.text = StringUtil.getDateTimeString(result.result.recordPage.list[i].time, "MM-dd")
                            }
                            ImageUtil.setImageUrl(head, result.result.recordPage.list[i].userImg)
                            // The click lambda captures this iteration's index, so each row opens
                            // the customer page for its own record's userId, with an empty second
                            // argument.
                            layout_visit.setOnClickListener {
                                currentActivity?.let { it1 -> AiCustomerActivity.open(it1, result.result.recordPage.list[i].userId, "") }
                            }
                            list.add(view)
                        }

                        val marqueeView = findViewById<UPMarqueeView>(R.id.upMarqueeView)
                        // The marquee's views are replaced with the newly built list on each
                        // successful load, not appended to.
                        marqueeView.setViews(list)


                    } else {
                        // A non-200 code appears to the user as a toast, while a request error is
                        // only logged.
                        ToastUtil.show(result.message)
                    }
                }, {
                    Log.d("test", "throwable" + it.toString())
                })
    }


    override fun onClick(v: View?) {
        // v can be null. In that case no branch matches and the click is ignored.
        when (v?.id) {
            R.id.layout_9 -> {
                // The share manager is obtained before the request, but the share itself happens
                // only once the card data arrives. A request error is dropped without any feedback
                // to the user.
                val shareManager = WechatShareManager.getInstance(currentActivity)
                Api().instanceGson.cardAdd()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            if (result.code == 200) {
                                // Passes this activity as the WeChat event handler, whose onReq
                                // and onResp below take no action.
                                shareManager.shareWeb(currentActivity, result.result.shareImg, result.result.memo, result.result.title, result.result.url, 0, this@MineShopActivity)
                            } else {
                                ToastUtil.show(result.message)
                            }
                        }, {

                        })
            }
            R.id.iv_7 -> AIBeanchActivity.open(this)
            // Tapping the company-info entry, the logo, the shop name or the address all open the
            // same enterprise information page.
            R.id.layout_6,
            R.id.iv_1,
            R.id.tv_shop_name,
            R.id.layout_addr
            -> EnterpriseInformationActivity.open(currentActivity)
            R.id.layout_10 -> StoreQRCodeActivity.open(currentActivity)
            R.id.layout_3 -> WorkAddShopActivity.open(currentActivity, "")
            R.id.layout_8 -> StaffManageActivity.open(currentActivity)
            // Depends on companyInfo having succeeded at least once. Before that, the tap does
            // nothing.
            R.id.layout_1 -> {
                mResult?.let {
                    WorkBeanchEditCardActivity.open(currentActivity, it)
                }
            }
            R.id.layout_5 -> WorkShopClassActivity.open(currentActivity)
            R.id.layout_4 -> WorkSearchShopActivity.open(currentActivity)
            R.id.layout_7 -> CompanyPipeActivity.open(currentActivity)
            R.id.layout_11 -> ticketTimeCompanyStatus()
            R.id.layout_12 -> WorkLiveMyActivity.open(currentActivity)
            2131297342 -> ShopPayActivity.open(currentActivity, 0, licenseType) // payment entry
        }
    }

    /**
     * Opens the sign-in or result page depending on the company's ticket status.
     */
    fun ticketTimeCompanyStatus() {
        // Status 0 leads to the sign-in page, and 1 or 2 opens the success page with that same
        // status. Any other value, a non-200 code or a request error leaves the user on this page
        // with no message.
        Api().instanceGson.ticketTimeCompanyStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.i("test", result.toString())
                    if (result.code == 200) {
                        when (result.result) {
                            0 -> {
                                ShakySignInActivity.open(currentActivity)
                            }
                            1 -> {
                                ShaykSuccessActivity.open(currentActivity, 1)
                            }
                            2 -> {
                                ShaykSuccessActivity.open(currentActivity, 2)
                            }
                        }
                    }
                }, {
                })
    }

    fun companyInfo() {
        Api().instanceGson.companyInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    Log.d("test", result.toString())
                    // On a non-200 code or an error, the header and mResult keep whatever the
                    // previous load left, which is null on the first load.
                    if (result.code == 200) {
                        // Each header field is written only if its view exists in the layout.
                        findViewById<TextView>(R.id.tv_0)?.setText(result.result.addrArea)
                        findViewById<TextView>(R.id.tv_1)?.setText(result.result.addrStreet)
                        findViewById<TextView>(R.id.tv_2)?.setText(result.result.addrNo)
                        findViewById<TextView>(R.id.tv_shop_name)?.setText(result.result.companyName)

                        // Stored after the header is filled, so the card-editing entry becomes
                        // usable only once this response has been handled.
                        mResult = result.result

                        // The saved user is read, its companyId is replaced with the one just
                        // fetched, and the user is written back. Later reads through
                        // FastData.getUser then see this company id.
                        val user = FastData.getUser()
                        user.companyId = result.result.companyId
                        FastData.setUser(user)

                    }
                }, { throwable ->
                    Log.d("test", throwable.toString())

                })
    }

    /**
     * WeChat callbacks delivered through this handler, including those from the share started in
     * onClick, are accepted but not acted on.
     */
    override fun onResp(resp: BaseResp?) {
    }

    override fun onReq(req: BaseReq?) {
    }
}
