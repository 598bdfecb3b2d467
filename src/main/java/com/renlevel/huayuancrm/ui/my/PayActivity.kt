/*
 * Shows a checkout screen for the amount and order ids passed in by open. The user picks WeChat or
 * Alipay by tapping a row, which swaps the two check icons. On confirm, it posts the order ids to
 * the backend and hands the returned prepay fields to the WeChat SDK. isPayWx is the state shared
 * by the two picker rows and the pay button. A PayEvent arriving on the main thread closes the
 * screen.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.bean.PayEvent
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayActivity : BasePresenterActivity(), IEventBus {



    /**
     * Created in initView and used in pay's success callback, so initView must run before any pay
     * response is handled.
     */
    private var api: IWXAPI? = null

    private val SDK_PAY_FLAG = 1

    // 微信支付
    private var isPayWx = true //false 支付宝 true微信



    override fun initView(savedInstanceState: Bundle?) {
        // Builds the WeChat client from this activity and the given app id string.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")

        Util.setTopLeftClick(currentActivity)
        Util.setTitleCompat(currentActivity, "收银台")
        // The money extra is shown as passed; if it is absent, getStringExtra returns null and
        // Kotlin string concatenation displays "¥null".
        findViewById<TextView>(R.id.tv_pay).text = "¥" + intent.getStringExtra("money")
        findViewById<TextView>(R.id.tv_pay_ok).text = "立即支付 ¥" + intent.getStringExtra("money")

        // Sets the icons to match the initial choice; each row listener below sets the flag and
        // then repeats this same icon swap.
        if (isPayWx) {
            findViewById<ImageView>(R.id.wx_check).setImageResource(R.mipmap.ic_check)
            findViewById<ImageView>(R.id.ali_check).setImageResource(R.mipmap.ic_uncheck)
        } else {
            findViewById<ImageView>(R.id.ali_check).setImageResource(R.mipmap.ic_check)
            findViewById<ImageView>(R.id.wx_check).setImageResource(R.mipmap.ic_uncheck)
        }

        findViewById<LinearLayout>(R.id.lin_wx).setOnClickListener {
            isPayWx = true
            if (isPayWx) {
                findViewById<ImageView>(R.id.wx_check).setImageResource(R.mipmap.ic_check)
                findViewById<ImageView>(R.id.ali_check).setImageResource(R.mipmap.ic_uncheck)
            } else {
                findViewById<ImageView>(R.id.ali_check).setImageResource(R.mipmap.ic_check)
                findViewById<ImageView>(R.id.wx_check).setImageResource(R.mipmap.ic_uncheck)
            }
        }

        findViewById<LinearLayout>(R.id.lin_ali).setOnClickListener {
            isPayWx = false
            if (isPayWx) {
                findViewById<ImageView>(R.id.wx_check).setImageResource(R.mipmap.ic_check)
                findViewById<ImageView>(R.id.ali_check).setImageResource(R.mipmap.ic_uncheck)
            } else {
                findViewById<ImageView>(R.id.ali_check).setImageResource(R.mipmap.ic_check)
                findViewById<ImageView>(R.id.wx_check).setImageResource(R.mipmap.ic_uncheck)
            }
        }

        // The flag is read at click time, so the row tapped last decides which method runs.
        findViewById<TextView>(R.id.tv_pay_ok).setOnClickListener {
            if (isPayWx) {
                pay()
            } else {
                payAli()
            }
        }
    }

    /**
     * Every PayEvent finishes the screen, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeEvent: PayEvent) {
        finish()
    }

    override fun getContentView(): Int {
        return R.layout.activity_pay
    }

    fun payAli() {
    }

    fun pay() {
        val params = HashMap<String, Any>()
        val list = ArrayList<String>()
        // A missing extra leaves the list empty, and the request is still sent with an empty
        // orderIds.
        val orderIds = intent.getStringArrayExtra("orderIds")
        if (orderIds != null) {
            for (orderId in orderIds) {
                list.add(orderId)
            }
        }
        params["orderIds"] = list
        // The map holds one key, orderIds, which is encoded by Util.encodeGson. Results are
        // observed on the main thread so that the toast and the SDK call run on the UI thread.
        Api().instanceGson.orderPayWx(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    // Only code 200 builds a PayReq. Each field is copied from the server result,
                    // with packageStr feeding packageValue.
                    val req = PayReq()
                    req.appId = response.result.appid
                    req.partnerId = response.result.partnerid
                    req.prepayId = response.result.prepayid
                    req.nonceStr = response.result.noncestr
                    req.timeStamp = response.result.timestamp
                    req.packageValue = response.result.packageStr
                    req.sign = response.result.sign
                    api!!.sendReq(req)
                } else {
                    // Any other code shows the server's message instead.
                    ToastUtil.show(response.message)
                }
            }) { throwable: Throwable? -> }
    }

    companion object {
        /**
         * The extra keys must match the ones read in initView and pay, so renaming a key means
         * changing both sides.
         */
        fun open(context: Context, orderIds: Array<String>, money: String) {
            val intent = Intent(context, PayActivity::class.java)
            intent.putExtra("orderIds", orderIds)
            intent.putExtra("money", money)
            context.startActivity(intent)
        }
    }
}
