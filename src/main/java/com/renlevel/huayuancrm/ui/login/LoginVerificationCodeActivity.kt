/*
 * Checks a phone number by SMS code and then logs the user in. On start it requests a code for the
 * phone in the intent. On success it runs a 59-second countdown that disables the resend label,
 * and tapping that label repeats the request. The button checks the entered code before login
 * sends the phone, the code, the forwarded code and an optional push client id to smsLogin. A 200
 * reply saves the token and user through FastData and calls DeviceUtil.loginTim. The screen itself
 * closes only on a LoginEvent.
 */
package com.renlevel.huayuancrm.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.DeviceUtil
import com.igexin.sdk.PushManager
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.views.VerificationCodeView
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_login_verification_code.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import java.util.concurrent.TimeUnit

class LoginVerificationCodeActivity : BasePresenterActivity(), IEventBus {

    var code = ""

    /**
     * Countdown length in seconds, also used as the tick count passed to take.
     */
    private val timer = 59L
    /**
     * Holds the last completed code and stays empty until the code view reports completion.
     */
    private var textComplete: String? = ""
    override fun initView(savedInstanceState: Bundle?) {
        val  phone = "${intent.getStringExtra("phone")}"
        code = "${intent.getStringExtra("code")}"
        iv_back.setOnClickListener {
            finish()
        }
        et_phone_value.text = "验证码已发送至${phone}，请在下方输入框输入四位数验证码"

        sm(phone)
        RxView.clicks(tv_seconds).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            sm(phone)
        }, {
        })
        verificationCodeView.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(view: View?, content: String?) {
                 textComplete = content
            }

            override fun onTextChange(view: View?, content: String?) {
            }
        })
        // Only the type "login" gets the login label. Any other type, including "Verification"
        // from LoginPhoneActivity, gets the bind label.
        if (intent.getStringExtra("type")=="login"){
            bt_get.text = "登录"
        }else{
            bt_get.text = "绑定"
        }

        bt_get?.setOnClickListener {
            if (TextUtils.isEmpty(textComplete)){
                ToastUtil.show("请输入验证码")
                return@setOnClickListener
            }
            // The empty check above has already run, so the !! cannot throw here.
            if (textComplete!!.length<4){
                ToastUtil.show("验证码为4位")
                return@setOnClickListener
            }
            login(phone)
        }
    }

    /**
     * Requests an SMS code. Success starts the countdown, and an error re-enables the resend label
     * so the user can try again.
     */
    fun sm(phone:String) {
        val map = HashMap<String, String>()
        map["phone"] = phone
        Api().getInstanceGson().smscodeForRegister(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                timer()
            }, {
                tv_seconds.isEnabled=true
            })
    }


    fun login(phone: String) {
        val clientid = PushManager.getInstance().getClientid(getCurrentActivity())
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["phoneCode"] = textComplete!!.toString()
        map["companyKey"] = "huayuan"
        map["loginType"] = "2"
        map["wxCode"] = code
        // The clientId key is left out entirely when the push SDK has no id.
        if (!TextUtils.isEmpty(clientid)) {
            map["clientId"] = clientid
        }
        Api().getInstanceGson().smsLogin(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())?.subscribe({
            // Only a body code of 200 counts as success. Any other reply shows its message and
            // leaves the screen open.
            if (it.code == 200) {
                FastData.setToken(it.result.token)
                FastData.setUser(it.result)
                if (FastData.getUser() != null) {
                    DeviceUtil.loginTim()
                }
            } else {
                ToastUtil.show(it.message)
            }
        }, {})
    }

    /**
     * take(59) gives ticks 0 to 58, so the label reads 59s after one second and 1s at the 59th
     * tick. Completion then restores the retry text, clears the code view and re-enables the
     * label. Disabling the label on every tick blocks resend clicks during the countdown.
     */
    fun timer() {
        Flowable.interval(1, TimeUnit.SECONDS)
            .take(timer).observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { //倒计时完成后，设置发送验证码按钮可点
                tv_seconds.text = "重新获取"
                verificationCodeView.setEmpty()
                tv_seconds.isEnabled=true
            }.subscribe({
                tv_seconds.isEnabled=false
                tv_seconds.text = "${timer - it}s"
            }, {})
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wayBillHistoryFilterEvent: LoginEvent) {
        finish()
    }

    override fun getContentView(): Int = R.layout.activity_login_verification_code

    companion object {
        fun open(context: Context, phone: String,type:String,code:String) {
            val intent = Intent(context, LoginVerificationCodeActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("type",type)
            intent.putExtra("code",code)
            context.startActivity(intent)
        }
    }
}
