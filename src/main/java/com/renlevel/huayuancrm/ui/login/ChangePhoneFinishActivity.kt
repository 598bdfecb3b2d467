/*
 * Runs the last step of the phone-change flow. It receives the new phone number and an earlier
 * code, asks for the SMS code sent to that number, and submits all three values. Pressing bt_get
 * asks for a new SMS; only a successful send starts a 59-second countdown on the button. On a 200
 * reply, changePhone stores the new phone in the cached user from FastData and closes every open
 * screen of the flow, this one included. Any other reply only shows the server message.
 */
package com.renlevel.huayuancrm.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ActivityTaskManager
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_change_phone_two.*
import java.util.concurrent.TimeUnit

class ChangePhoneFinishActivity : BasePresenterActivity() {

    var phone: String = ""
    var smCode: String = ""

    /**
     * Number of countdown ticks; the countdown therefore lasts 59 seconds.
     */
    private val timer:Long = 59
    companion object {
        fun open(context: Context,smCode:String,phone:String){
            val i = Intent(context,ChangePhoneFinishActivity::class.java)
            i.putExtra("phone",phone)
            i.putExtra("smCode",smCode)
            context.startActivity(i)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "")


        // getStringExtra returns null when the extra is missing, and toString() on that null gives
        // the text "null", not an empty string.
        phone = intent.getStringExtra("phone").toString()
        smCode = intent.getStringExtra("smCode").toString()
        tv_phone?.let {
            tv_phone.text = "验证码已通过短信发送至$phone"
        }
        tv_confirm?.let {
            tv_confirm.text = "绑定"
        }
        bt_get?.let {
            bt_get.setOnClickListener {
                sm()
            }
        }

        // A code that is empty or only spaces is rejected with a toast and is never sent.
        tv_confirm?.setOnClickListener {
            val s = et_pay.text.toString()
            if (TextUtils.isEmpty(s.trim())){
                ToastUtil.show("请输入验证码")
                return@setOnClickListener
            }
            changePhone()
        }
    }

    /**
     * Resends the SMS to the stored phone. Unlike the request in ChangePhoneThreeActivity, this
     * one sends no "type" field.
     */
    fun sm(){
        val maps = hashMapOf<String, String>()
        maps["phone"] = phone
        val body =
            Api().instanceGson.smscodeForRegister(Util.encodeGson(maps))
        body.observeOn(AndroidSchedulers.mainThread())
            .subscribe( Consumer {
                timer()
            }, Consumer<Throwable> {
                // A failed request re-enables the button so the user can try again.
                bt_get.isEnabled = true
            })
    }

    /**
     * interval emits 0, 1, 2, … one second apart, and take stops it after 59 values. Because the
     * label is timer minus the value, it shows "59s" after the first second and "1s" at the end.
     * doOnComplete then restores the label, clears the entered code and re-enables the button.
     */
    fun timer(){
        Flowable.interval(1, TimeUnit.SECONDS)
            .take(timer)           //设置循环次数
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { //循环完毕之后进行操作
                bt_get.text = "重新获取"
                et_pay.setText("")
                bt_get.isEnabled = true

            }.subscribe({
                bt_get.isEnabled = false
                bt_get.text = (timer-it).toString() + "s"
            }, {
            })
    }

    fun changePhone(){
        val map = hashMapOf<String, String>()

        map["phone"] = phone
        // The entered SMS code goes under "smsCode", with spaces trimmed. The code from the opener
        // goes under "code".
        map["smsCode"] = et_pay.text.toString().trim()
        map["code"] = smCode

        val body =
            Api().instanceGson.changePhone(Util.encodeGson(map))
        body.observeOn(AndroidSchedulers.mainThread())
            .subscribe( Consumer<BaseResponse<Any>> { t ->
                if (t.code == 200){
                    // The cached user is read, changed and written back, so other screens that
                    // read FastData see the new number.
                    var user = FastData.getUser()
                    user.phone = phone
                    FastData.setUser(user)
                    // close every screen of the phone-change flow
                    for (activity in ActivityTaskManager.getActivityArray()) {
                        if (activity is ChangePhoneThreeActivity||activity is ChangePhoneTwoActivity||activity is ChangePhoneFinishActivity){
                            activity.finish()
                        }
                    }
                    finish()
                }else{
                    // Non-200 replies keep the screen open so the user can correct the code.
                    // Network errors are ignored without any message.
                    ToastUtil.show(t.message)
                }
            }, Consumer<Throwable> {

            })
    }

    override fun getContentView(): Int {
        return R.layout.activity_change_phone_two
    }
}
