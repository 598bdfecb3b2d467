/*
 * Runs the login screen, which has two modes held in loginType: SMS code login (0) and account
 * password login (1). initView renders the current mode through loginView and wires click streams,
 * each throttled to one event per second, for switching mode, logging in, requesting a code,
 * opening the policy pages and starting WeChat login. Both login calls post a JSON-encoded map and
 * handle the reply on the main thread. Code 200 stores the token and user in FastData and then
 * calls DeviceUtil.loginTim, while 506 passes the typed credentials to LoginWxActivity. A
 * successful code request starts the button countdown in timer, and a LoginEvent received on the
 * main thread closes the screen.
 */
package com.renlevel.huayuancrm.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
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
import com.renlevel.huayuancrm.ui.home.HomeActivity
import com.renlevel.huayuancrm.ui.home.WebViewActivity
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent
import com.renlevel.huayuancrm.ui.login.bean.LoginBean
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import com.renlevel.huayuancrm.ui.my.CertAuthActivity

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BasePresenterActivity(), IEventBus {
    companion object {
        fun open(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Only loginCode assigns this, on a 200 reply, and realStatus reads its authWx and authPhone
     * flags, so after a password login it stays null.
     */
    var loginBean: LoginBean? = null
    var loginType = 0 //0验证码登陆 1密码登陆
    /**
     * Used both as the number of countdown ticks and as the starting value of the displayed
     * seconds.
     */
    private val timer = 59L

    override fun initView(savedInstanceState: Bundle?) {
        // Resets FastData at the start of every screen setup, before any login writes a token or
        // user into it.
        FastData.clear()
        loginType = loginType
        loginView()
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap cannot flip the mode twice; each accepted tap toggles 0 and 1 and re-renders
        // the inputs.
        RxView.clicks(tv_type_login).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (loginType == 0) {
                loginType = 1
                loginView()
            } else if (loginType == 1) {
                loginType = 0
                loginView()
            }
        }, {})
        iv_back.setOnClickListener {
            onBackPressed()
        }
        // The agreement checkbox gates both modes. Password mode sends the fields with no local
        // checks, while code mode needs a valid mobile number and a code of at least 4 characters:
        // "12" is rejected, and both "1234" and "12345" pass, because only lengths below 4 fail.
        RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (cb_login != null && cb_login.isChecked) {
                val username = et_phone.text.toString()
                val pwd = et_pwd.text.toString()
                if (loginType == 1) {
                    //账号密码登录
                    login(username, pwd)
                } else if (loginType == 0) {
                    //验证码登陆
                    if (Util.isMobileTrue(username)) {
                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtil.show("请输入验证码")
                        } else {
                            if (pwd.length < 4) {
                                ToastUtil.show("验证码为4位")
                            } else {
                                loginCode(username, pwd)
                            }
                        }
                    } else {
                        ToastUtil.show("请输入正确的手机号")
                    }


                }

            } else {
                ToastUtil.show("请同意用用户协议和隐私政策!")
            }
        }, {})

        RxView.clicks(bt_get).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            val phone = et_phone.text.toString()
            // The number is trimmed before both checks, so input made only of spaces counts as
            // empty and shows the phone-number toast.
            if (TextUtils.isEmpty(phone.trim { it <= ' ' }) || !Util.isMobileTrue(
                    et_phone.text.toString().trim()
                )
            ) {
                //电话验证
                ToastUtil.show("请输入正确的手机号")
            } else {
                //发送验证码
                sm(et_phone.text.toString().trim())
            }

        }, {})

        RxView.clicks(tv_private).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            WebViewActivity.open(
                this@LoginActivity.getCurrentActivity(),
                "https://card.example/common1.html",
                "隐私政策"
            )
        }, {})
        RxView.clicks(tv_private_user).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            WebViewActivity.open(
                this@LoginActivity.getCurrentActivity(),
                "https://card.example/yhxy.html",
                "用户协议"
            )
        }, {})
        // WeChat login is started with the "login" type and empty credentials, and only when the
        // agreement box is checked.
        RxView.clicks(layout_wx).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (cb_login != null && cb_login.isChecked) {
                LoginWxActivity.open(
                    this@LoginActivity.getCurrentActivity(),
                    "login",
                    "", ""
                )
            } else {
                ToastUtil.show("请同意用用户协议和隐私政策!")
            }
        }, {})

    }

    /**
     * Mode 0 shows the get-code button and a numeric keyboard; mode 1 hides the button and masks
     * the input as a password. Any other value leaves the views as they are.
     */
    private fun loginView() {
        when (loginType) {
            0 -> {
                tv_type_login.setText("使用账号密码登录")
                et_pwd?.hint = "输入验证码"
                bt_get?.visibility = View.VISIBLE
                et_pwd?.inputType = InputType.TYPE_CLASS_NUMBER
            }
            1 -> {
                et_pwd?.hint = "请输入密码"
                tv_type_login.setText("使用验证码登录")
                bt_get?.visibility = View.GONE
                et_pwd?.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
    }

    /**
     * 密码登录
     * @param phone String
     * @param psw String
     */
    fun login(phone: String, psw: String) {
        // The push client id is added to the request only when it is non-empty, so otherwise the
        // clientId key is left out of the request.
        val clientId = PushManager.getInstance().getClientid(this@LoginActivity.getCurrentActivity());
        val hashMap = HashMap<String, String>().apply {
            put("username", phone)
            put("password", psw)
            put("companyKey", "huayuan")
            put("loginType", "1")
            if (!TextUtils.isEmpty(clientId)) {
                put("clientId", clientId)
            }
        }
        // The reply is observed on the main thread because the branches below touch views and show
        // toasts.
        Api().instanceGson.loginpwd(Util.encodeGson(hashMap))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                //提交成功
                if (it.code == 200) {
                    //登陆成功
                    FastData.setToken(it.result.token)
                    FastData.setUser(it.result)
                    // loginTim runs only if reading the user back from FastData right after
                    // storing it gives a non-null value.
                    if (FastData.getUser() != null) {
                        DeviceUtil.loginTim()
                    }
                } else if (it.code == 506) {
                    //需要绑定微信
                    if (cb_login == null || !cb_login.isChecked) {
                        ToastUtil.show("请同意用用户协议和隐私政策!")
                    }
                    LoginWxActivity.open(
                        this@LoginActivity.getCurrentActivity(),
                        "loginPwd",
                        phone, psw
                    )
                } else {
                    ToastUtil.show(it.message)
                }
            }, {

            })
    }

    /**
     * 验证码登录
     * @param phone String
     * @param code String
     */
    fun loginCode(phone: String, code: String) {
        // Builds the same request as login, but with the phone and phoneCode keys and loginType
        // "2".
        val clientId = PushManager.getInstance().getClientid(this@LoginActivity.getCurrentActivity());
        val hashMap = HashMap<String, String>().apply {
            put("phone", phone)
            put("phoneCode", code)
            put("companyKey", "huayuan")
            put("loginType", "2")
            if (!TextUtils.isEmpty(clientId)) {
                put("clientId", clientId)
            }
        }
        Api().instanceGson.smsLogin(Util.encodeGson(hashMap))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                //提交成功
                if (it.code == 200) {
                    loginBean = it.result
                    //登陆成功
                    FastData.setToken(it.result.token)
                    FastData.setUser(it.result)
                    if (FastData.getUser() != null) {
                        DeviceUtil.loginTim()
                    }
                } else if (it.code == 506) {
                    //需要绑定微信
                    if (cb_login == null || !cb_login.isChecked) {
                        ToastUtil.show("请同意用用户协议和隐私政策!")
                    }
                    LoginWxActivity.open(
                        this@LoginActivity.getCurrentActivity(),
                        "loginCode",
                        phone, code
                    )
                } else {
                    ToastUtil.show(it.message)
                }
            }, {

            })
    }

    /**
     * On success the countdown starts. On error the button is re-enabled so the user can ask
     * again.
     */
    fun sm(phone: String) {
        val hashMap = HashMap<String, String>().apply {
            put("phone", phone)
        }
        Api().instanceGson.smscodeForRegister(Util.encodeGson(hashMap))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                timer()
            }, {
                bt_get.isEnabled = true
            })
    }

    /**
     * 实名认证状态查询
     */
    fun realStatus() {
        // A null result opens certification. Otherwise authWx "1" opens WeChat verification, else
        // authPhone "1" opens phone binding, else loginTim runs. The nullable equals returns false
        // when loginBean or a flag is null, so a null flag never matches "1". finish() follows
        // every reply that reaches the success handler, including non-200 codes.
        Api().instanceGson.realStatus()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.code == 200) {
                    if (it.result == null) {
                        //跳转到实名认证
                        CertAuthActivity.open(this@LoginActivity, 1)
                    } else {
                        if (loginBean != null) {
                            if (loginBean?.authWx.equals("1")) {
                                LoginWxActivity.open(
                                    this@LoginActivity, "Verification",
                                    "", ""
                                )
                            } else {
                                if (loginBean?.authPhone.equals("1")) {
                                    //跳转绑定手机号
                                    LoginPhoneActivity.open(this@LoginActivity, "")
                                } else {
                                    //登录IM
                                    if (FastData.getUser() != null) {
                                        DeviceUtil.loginTim()
                                    }
                                }
                            }
                        }
                    }

                } else {
                    ToastUtil.show(it.message)
                }
                finish()
            }, {
                Log.d("test", it.toString())
            })
    }


    /**
     * take(59) passes interval values 0 to 58, so the label reads 59s at the first tick and 1s at
     * the last. Completion then resets the label, clears the code field and re-enables the button.
     * The button stays enabled for the first second, until the first tick disables it.
     */
    fun timer() {
//        倒计时59秒，一次1秒
        Flowable.interval(1, TimeUnit.SECONDS)
            .take(timer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                bt_get.setText("重新获取")
                et_pwd.setText("")
                bt_get.isEnabled = true
            }

            .subscribe({
                bt_get.isEnabled = false
                bt_get.setText((timer - it).toString() + "s")
            }, {

            })

    }

    override fun getContentView(): Int {
        return R.layout.activity_login
    }

    /**
     * Going back posts HomeEvent(0), opens HomeActivity and closes this screen.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(HomeEvent(0))
        HomeActivity.open(getCurrentActivity())
        finish()
    }


    /**
     * Any LoginEvent posted elsewhere closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wayBillHistoryFilterEvent: LoginEvent) {
        finish()
    }


}
