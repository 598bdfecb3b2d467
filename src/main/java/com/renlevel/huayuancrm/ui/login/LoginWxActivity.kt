/*
 * Runs a WeChat-authorized login that can carry an earlier password or SMS-code login with it.
 * open passes a login type, phone and secret as extras, and initView reads them and registers the
 * WeChat API. A throttled button tap then sends an auth request. The resulting code arrives as a
 * WxEnvent on the event bus, and onEvent merges it with the stored extras into one JSON body for
 * loginpwd, then branches on the server's result code. A LoginEvent closes the screen.
 */
package com.renlevel.huayuancrm.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.ImageView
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
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginWxActivity : BasePresenterActivity(), IEventBus {


    companion object {
        /**
         * The three extras are read back in initView, and type later selects the loginType:
         * "loginPwd", "loginCode", or anything else.
         */
        fun open(context: Context, type: String, phone: String, phoneCode: String) {
            val intent = Intent(context, LoginWxActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("phone", phone)
            intent.putExtra("phoneCode", phoneCode)
            context.startActivity(intent)
        }
    }

    /**
     * Nullable because getStringExtra returns null for an absent extra; onEvent then sends the
     * text "null" through toString.
     */
    var type: String? = ""
    var phone: String? = ""
    var phoneCode: String? = ""

    override fun getContentView(): Int {
        return R.layout.activity_login_wx
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Created once per initView and captured by the click lambda below, so registerApp always
        // runs before any sendReq.
        val mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER")
        type = intent.getStringExtra("type")
        phone = intent.getStringExtra("phone")
        phoneCode = intent.getStringExtra("phoneCode")

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap sends a single auth request.
        RxView.clicks(findViewById<Button>(R.id.bt_get)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({
                    // Without the WeChat client no request is sent and no WxEnvent can follow; the
                    // user only sees a toast.
                    if (!mWxApi.isWXAppInstalled) {
                        ToastUtil.show("您的设备未安装微信客户端")
                    } else {
                        //授权登陆的过程中需要用到微信sdk的 sendReq 方法
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "wechat_sdk_demo_test"
                        //向微信发出请求
                        mWxApi.sendReq(req)
                    }
                }
                ) { throwable ->
                    // Error-handling
                }
    }

    /**
     * 微信授权登录成功收到的回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WxEnvent) {

        // clientid is added only when non-empty, so a device without a push client id sends no
        // clientId field.
        val clientid = PushManager.getInstance().getClientid(this.getCurrentActivity());
        var params = hashMapOf<String, String>()
        params!!.clear()

        Log.d("TAG", "wx auth code received")
        var code = event.code
        //获取授权成功的code
        params!!.put("wxCode", code)
        params!!.put("companyKey", "huayuan")

        // Example: type "loginCode" sends loginType "2" with phone and phoneCode. A null or
        // unknown type sends loginType "3" with only wxCode, companyKey and possibly clientId.
        if (type == "loginPwd") {
            params!!.put("loginType", "1")
            params!!.put("username", phone.toString())
            params!!.put("password", phoneCode.toString())
        } else if (type == "loginCode") {
            params!!.put("phone", phone.toString())
            params!!.put("phoneCode", phoneCode.toString())
            params!!.put("loginType", "2")
        } else {
            params!!.put("loginType", "3")
        }

        if (!TextUtils.isEmpty(clientid)) {
            params!!.put("clientId", clientid)
        }

        // All three loginType variants go to the same loginpwd endpoint as a JSON string built by
        // Util.encodeGson.
        Api().getInstanceGson().loginpwd(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (it.code == 200) {
                        // 登陆成功
                        FastData.setToken(it.result.token)
                        // The token is saved before the user, and DeviceUtil.loginTim runs only
                        // when getUser returns non-null after that save.
                        FastData.setUser(it.result)
                        if (FastData.getUser() != null) {
                            DeviceUtil.loginTim()
                        }
                    } else if (it.code == 505) {
                        // On 505 the WeChat code is handed to LoginPhoneActivity and this screen
                        // stays open. Only a LoginEvent closes it.
                        LoginPhoneActivity.open(this, code)
                    } else {
                        ToastUtil.show(it.message)
                    }
                }) {
                    //connected error
                    Log.d("test", "" + it.toString())
                }
    }

    /**
     * 账号登录成功
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        // 登陆成功， 关闭界面
        finish()
    }

}
