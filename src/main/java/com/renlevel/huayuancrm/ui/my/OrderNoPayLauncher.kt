/*
 * Gathers the payment steps that SearchPayActivity and PayCulturalActivity share. choosePayType
 * shows a dialog and returns a type only when the chosen app is installed. pay then posts the
 * caller's request fields to generateOrderNo. An order number that is non-empty, with code 200,
 * goes to WeChat through launchWechat, or for any other type through unifiedOrder to the UnifyPay
 * plugin. Every request is bound to the calling activity with addDisposable, and every failure,
 * whether a server code or a thrown error, ends in a toast.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.bean.PayBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The payment step SearchPayActivity and PayCulturalActivity share, done the way QuickPayActivity
 * does it: the user picks WeChat or Alipay, the screen asks generateOrderNo for an order number,
 * and the number goes to the payment app - WeChat through the payment mini program, Alipay through
 * unifiedOrder and the UnifyPay plugin. Nothing here decides that a bill is paid: the screens only
 * learn it from the server when they load their bills again, so a payment that is not finished in
 * the payment app leaves everything unpaid.
 */
internal object OrderNoPayLauncher {
    /**
     * These codes are passed to chosen and sent as the "type" field of unifiedOrder; pay treats
     * anything other than PAY_WECHAT as the unifiedOrder path.
     */
    const val PAY_ALIPAY = "1"
    const val PAY_WECHAT = "2"

    /**
     * Asks for the payment method; calls back only when the matching app is installed.
     */
    fun choosePayType(context: Context, price: String, chosen: (String) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("支付金额 ￥$price")
            .setItems(arrayOf("微信支付", "支付宝支付")) { _, which ->
                if (which == 0) {
                    // The package name is checked on every tap, so a missing app blocks only that
                    // choice and the dialog can be used again.
                    if (!CommonAppConfig.isAppExist("com.tencent.mm")) {
                        ToastUtil.show("未安装微信")
                    } else {
                        chosen(PAY_WECHAT)
                    }
                } else {
                    if (!CommonAppConfig.isAppExist("com.eg.android.AlipayGphone")) {
                        ToastUtil.show("未安装支付宝")
                    } else {
                        chosen(PAY_ALIPAY)
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Creates the order number from the given request fields and hands it to the payment app.
     */
    fun pay(activity: BasePresenterActivity, orderRequest: Map<String, Any>, payType: String) {
        // The request map is encoded to JSON unchanged, so the caller decides its fields;
        // PayCulturalActivity, for example, sends type "1" and orderIds.
        activity.addDisposable(Api().instanceGson.generateOrderNo(Util.encodeGson(orderRequest))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<String> ->
                val orderNo = response.result
                // A null or empty number counts as a failure even with code 200, and the server's
                // message is shown instead.
                if (response.code == 200 && !orderNo.isNullOrEmpty()) {
                    if (payType == PAY_WECHAT) {
                        launchWechat(activity, orderNo)
                    } else {
                        unifiedOrder(activity, orderNo, payType)
                    }
                } else {
                    ToastUtil.show(response.message)
                }
            }, { throwable ->
                Log.d("OrderNoPay", "generateOrderNo", throwable)
                ToastUtil.show("下单失败")
            }))
    }

    /**
     * Asks the server for payment data for this order number, then passes that data as text to the
     * UnifyPay plugin.
     */
    private fun unifiedOrder(activity: BasePresenterActivity, orderNo: String, payType: String) {
        val map = HashMap<String, Any>()
        map["type"] = payType
        map["orderNo"] = orderNo
        activity.addDisposable(Api().instanceGson.unifiedOrder(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<PayBean> ->
                if (response.code == 200 && response.result != null) {
                    val request = UnifyPayRequest()
                    // This value is the same for every request from here; only payData changes
                    // from one order to the next.
                    request.payChannel = "04"
                    // payData is PayBean's toString(), so what the plugin receives depends on how
                    // PayBean renders itself.
                    request.payData = response.result.toString()
                    UnifyPayPlugin.getInstance(activity).sendPayRequest(request)
                } else {
                    ToastUtil.show(response.message)
                }
            }, { throwable ->
                Log.d("OrderNoPay", "unifiedOrder", throwable)
                ToastUtil.show("下单失败")
            }))
    }

    /**
     * The mini program pays the order named in its path; the app ids are the placeholders
     * QuickPayActivity uses too.
     */
    private fun launchWechat(context: Context, orderNo: String) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        api.registerApp("YOUR_WX_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        // The order number is appended to the path unencoded, exactly as the server returned it.
        req.path = "pages/payment/index?orderNo=$orderNo"
        // In the SDK, type 0 selects the released mini program.
        req.miniprogramType = 0
        api.sendReq(req)
    }
}
