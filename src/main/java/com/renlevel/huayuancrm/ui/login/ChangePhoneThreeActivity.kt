/*
 * Runs the middle step of the phone-change flow. It takes a code from the opener and asks for the
 * new phone number. The number must be non-blank and at least 11 characters after trimming. sm
 * then requests an SMS code for it with type "2". A 200 reply opens ChangePhoneFinishActivity with
 * the code and the number. A 400 reply shows tv_desc, and any other reply shows the server
 * message. This screen stays open until the finish screen closes it after a successful change.
 */
package com.renlevel.huayuancrm.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_change_phone_three.*

class ChangePhoneThreeActivity : BasePresenterActivity() {

    // Holds the opener's "code" extra so it can be passed on to ChangePhoneFinishActivity.
    var smCode: String? = ""

    private val timer:Long = 59
    companion object {
        fun open(context: Context,code:String){
            val i = Intent(context,ChangePhoneThreeActivity::class.java)
            i.putExtra("code",code)
            context.startActivity(i)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "")

        smCode = intent.getStringExtra("code").toString()
        tv_confirm?.let {
            tv_confirm.setOnClickListener {
                var s = et_pay.text.toString()
                if (TextUtils.isEmpty(s.trim())){
                    ToastUtil.show("请输入新的手机号码")
                    return@setOnClickListener
                }
                // Only a minimum length is checked. For example, "1380013800" has 10 characters
                // and is rejected, while a longer string is sent as entered.
                if (et_pay.text.toString().trim().length <11){
                    ToastUtil.show("请输入正确的手机号码")
                    return@setOnClickListener
                }
                sm()
            }
        }
    }

    fun sm(){
        val maps = hashMapOf<String, String>()
        maps["phone"] = et_pay.text.toString().trim()
        maps["type"] = "2"
        val body =
            Api().instanceGson.smscodeForRegister(Util.encodeGson(maps))
        body.observeOn(AndroidSchedulers.mainThread())
            .subscribe( Consumer<BaseResponse<Any>> { t ->
                when(t.code){
                    200->{
                        // tv_desc is hidden again on success, in case an earlier 400 reply had
                        // shown it.
                        tv_desc.visibility = View.GONE
                        if (smCode != null)
                        // The phone passed on here is the raw field text, while the SMS request
                        // above used the trimmed text.
                        ChangePhoneFinishActivity.open(getCurrentActivity(),smCode!!,et_pay.text.toString())
                    }
                    400->{
                        tv_desc.visibility = View.VISIBLE
                    }else->{
                        ToastUtil.show(t.message)
                    }
                }

            }, Consumer<Throwable> {

            })
    }

    override fun getContentView(): Int {
        return R.layout.activity_change_phone_three
    }
}
