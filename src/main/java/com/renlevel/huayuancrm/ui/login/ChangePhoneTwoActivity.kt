/*
 * Shows the stored user's phone, requests an SMS code for it and runs a countdown on the resend
 * button. Once a code is typed, it hands that code to ChangePhoneThreeActivity. Each request reads
 * the phone from FastData again, and a successful request starts the countdown.
 */
package com.renlevel.huayuancrm.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_change_phone_two.*

import java.util.HashMap
import java.util.concurrent.TimeUnit

class ChangePhoneTwoActivity : BasePresenterActivity() {

    /**
     * Countdown length in seconds; it is also the number of ticks that take() lets through.
     */
    private val timer = 59L

    override fun getContentView() = R.layout.activity_change_phone_two

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "")
        val user = FastData.getUser()
        tv_confirm?.text = "下一步"
        tv_phone?.text = "验证码已通过短信发送至${user.phone}"

        // A code is requested as soon as the screen opens, before any tap.
        sm()
        bt_get?.setOnClickListener { sm() }
        tv_confirm?.setOnClickListener {
            if (TextUtils.isEmpty(et_pay.text.toString().trim())) {
                ToastUtil.show("请输入验证码")
                return@setOnClickListener
            }
            // The code is not checked here; it is passed on trimmed.
            ChangePhoneThreeActivity.open(currentActivity, et_pay.text.toString().trim())
        }
    }
    /**
     * 获取短信验证码
     */
    fun sm() {
        val user = FastData.getUser()
        val map = HashMap<String, String>()
        map["phone"] = user.phone
        // On success the countdown starts; on error the button is only re-enabled, with its label
        // unchanged.
        Api().getInstanceGson().smscodeForRegister(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                timer()
            }, {
                bt_get.isEnabled = true
            })
    }

    /**
     * 一分钟之后可以重新获取
     */
    fun timer() {
        // interval emits 0, 1, 2 … and take(59) stops after 59 ticks, so the label runs from 59s
        // (59 - 0) down to 1s (59 - 58).
        Flowable.interval(1, TimeUnit.SECONDS).take(timer).observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                bt_get.text = "重新获取"
                // When the countdown ends, the typed code is cleared as well as the button being
                // restored.
                et_pay.setText("")
                bt_get.isEnabled = true
            }.subscribe({
                bt_get.isEnabled = false
                bt_get.text = "${timer - it}s"
            }, {})
    }

    companion object {
        fun open(context: Context) {
            // No extras are passed, since this screen reads the phone from FastData itself.
            context.startActivity(Intent(context, ChangePhoneTwoActivity::class.java))
        }
    }
}
