/*
 * Collects a phone number and passes it, with the code received in the launch intent, to
 * LoginVerificationCodeActivity. The get button goes on only when the agreement checkbox is ticked
 * and the number is non-empty and passes Util.isMobileTrue. Each failed check shows a toast
 * instead. Two text links open the user agreement and privacy policy pages in WebViewActivity. The
 * screen closes when a LoginEvent reaches onEvent, so the event that ends the login flow also
 * removes it from the back stack.
 */
package com.renlevel.huayuancrm.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.base.IEventBus
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.WebViewActivity
import com.renlevel.huayuancrm.ui.login.bean.LoginEvent
import kotlinx.android.synthetic.main.activity_login_phone.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class LoginPhoneActivity : BasePresenterActivity(), IEventBus {

    /**
     * Set from the launch intent by open and forwarded unchanged as the code extra to the
     * verification screen.
     */
    var code = ""

    override fun initView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener {
            finish()
        }
        code = "${intent.getStringExtra("code")}"
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // cannot open two verification screens.
        RxView.clicks(bt_get).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            if (cb_login!=null&&cb_login.isChecked){
                val phone = et_phone.text.toString()
                if (phone.isNullOrEmpty()){
                    ToastUtil.show("请输入手机号")
                    return@subscribe
                }
                if (!Util.isMobileTrue(phone)){
                    ToastUtil.show("请输入正确的手机号")
                    return@subscribe
                }
                // The type "Verification" is not "login", so the next screen labels its action
                // button for binding.
                LoginVerificationCodeActivity.open(getCurrentActivity(),phone,"Verification",code)
            }else{
                ToastUtil.show("请同意用用户协议和隐私政策!")
            }
        }, {
        })

        RxView.clicks(tv_private_user).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            WebViewActivity.open(getCurrentActivity(), "https://h5.example/yhxy.html","用户协议")
        }, {
        })

        RxView.clicks(tv_private).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            WebViewActivity.open(getCurrentActivity(), "https://h5.example/common1.html","隐私政策")
        }, {
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wayBillHistoryFilterEvent: LoginEvent) {
       finish()
    }
    companion object {
        fun open(context: Context,code:String) {
            val intent = Intent(context, LoginPhoneActivity::class.java)
            intent.putExtra("code",code)
            context.startActivity(intent)
        }
    }
    override fun getContentView(): Int =  R.layout.activity_login_phone

}
