/*
 * Shows an exchange QR code with its account and status details fetched from the server. initData
 * calls ticketQr, which fills the text views on a 200 response and records authStatus. For a
 * status-1 item with authStatus 1, it also stores the QR url, which the click handler in initView
 * uses to redraw the image. A positive startTime starts delayTime, a once-per-second countdown
 * that calls ticketQr again at zero, so loading and counting can repeat.
 */
package com.renlevel.huayuancrm.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.common.utiles.CoroutinesUtil
import com.renlevel.huayuancrm.common.utiles.TimeUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_exchange_code.*
import kotlinx.coroutines.delay

class MineExchangeCodeFragment : BaseFragmentV2() {

    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_exchange_code, null)
    }

    override fun initView(view: View) {
        image_qr?.setOnClickListener {
            // A tap reloads the QR only when authStatus is 1 and ticketQr has stored a url.
            // Clearing with resource 0 first and loading 600 ms later makes the redraw visible.
            if (authStatus != null && 1 == authStatus && !TextUtils.isEmpty(url)) {
                image_qr.setImageResource(0)
                image_qr.postDelayed({
                    ImageUtil.setImageUrlNoCrop(
                        image_qr,
                        url
                    )
                }, 600)
            }
        }
    }

    override fun initData() {
        ticketQr()
    }

    /**
     * Set only in the status-1, authStatus-1 branch of ticketQr. While it stays empty, tapping the
     * image does nothing.
     */
    var url = ""
    /**
     * Starts at 1 and is overwritten by every 200 response. A value of 1 shows the phone and name
     * fields, 2 shows a fixed image, and any other value uses the auth phone and name.
     */
    var authStatus: Int? = 1
    private fun ticketQr() {
        Api().getInstanceGson().ticketQr()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    authStatus = response.result.authStatus
                    tv_money.text = "${response.result.orderMoney}"
                    tv_num.text = "${response.result.ticketCount}次"
                    // An empty memo from the server falls back to built-in instruction text.
                    if (TextUtils.isEmpty(response.result.memo)) {
                        tv_8.text =
                            "1.请于订单上传截至日期之前，将文化节专用销售单上传到奖券兑换系统。\n2.抽奖当天由本人使用“花园购”APP进行现场核销和抽奖、过期兑换码作废。\n3.特等奖至四等奖，需由本人亲自携带核销手机、中奖奖券、身份证原件进行复核后发放。"
                    } else {
                        tv_8.text = "${response.result.memo}"
                    }
                    if (authStatus == 1) {
                        tv_phoe.text = "手机号：" + response.result.phone
                        tv_name.text = "抽奖人姓名：" + response.result.realUserName
                    } else {
                        tv_phoe.text = "手机号：" + response.result.authPhone
                        tv_name.text = "抽奖人姓名：" + response.result.realAuthUserName
                    }
                    if (authStatus != null && authStatus == 2) {
                        ImageUtil.displayImage(R.mipmap.ic_shouquan_code, image_qr)
                    }
                    // The QR image changes per status only when authStatus is 1. Status values
                    // outside 0 to 3 leave the status text unchanged.
                    when (response.result.status) {
                        0 -> {
                            tv_4.text = "未开始"
                        }
                        1 -> {
                            tv_4.text = "奖券未兑换"
                            if (authStatus != null && authStatus == 1) {
                                url = response.result.qrCode
                                ImageUtil.setImageUrlNoCrop(image_qr, response.result.qrCode)
                            }
                        }
                        2 -> {
                            tv_4.text = "奖券已兑换"
                            if (authStatus != null && authStatus == 1) {
                                ImageUtil.displayImage(R.mipmap.ic_has_duihuan, image_qr)
                            }
                        }
                        3 -> {
                            tv_4.text = "奖券已过期"
                            if (authStatus != null && authStatus == 1) {
                                ImageUtil.displayImage(R.mipmap.ic_has_duihuan_2, image_qr)
                            }

                        }
                    }
                    // A startTime of zero or less starts no countdown.
                    if (response.result.startTime > 0) {
                        delayTime(response.result.startTime)
                    }
                }
            }, {
            })
    }

    // Updates the countdown text once per second; reloads the ticket once it reaches zero
    fun delayTime(time: Long) {
        if (time > 0) {
            lin_lot_qr_time.text = TimeUtil.getWithdrawTime(time)
            // Waits off the main thread and writes the view on main. The recursive call shows the
            // decremented value at once, so a start of 3 shows 3, 2, 1, and after the third second
            // delayTime(0) refetches.
            CoroutinesUtil.launchIO {
                delay(1000)
                CoroutinesUtil.withMain {
                    lin_lot_qr_time.text = TimeUtil.getWithdrawTime(time)
                    delayTime(time - 1)
                }
            }
        } else {
            // The refetch can return a new positive startTime, which starts the countdown again.
            ticketQr()
           lin_lot_qr_time.text = "兑换倒计时：0天0时0分0秒"
        }
    }

}
