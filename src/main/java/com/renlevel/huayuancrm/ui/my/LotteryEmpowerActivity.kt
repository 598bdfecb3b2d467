/*
 * Grants or revokes another person's right to enter a lottery on the user's behalf, using SMS
 * codes. The type extra chooses the panel: 1 shows the grant form, and any other value shows the
 * already-authorised phone with a cancel button. In the grant form, sm requests a code either for
 * the owner (1) or for the phone typed in et_phone (2). Each successful request starts timer,
 * which counts down on that code button and then re-enables it. authCode sends all three inputs,
 * and unAuthCode revokes without parameters; a 200 reply closes the screen.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 *  抽奖授权
 */
class LotteryEmpowerActivity : BasePresenterActivity() {
    //类型
    var type: Int? = 0
    /**
     * May be null if the screen is started without the authPhone extra; open always supplies it,
     * defaulting to an empty string.
     */
    var authPhone: String? = "" //已授权用户手机号

    companion object {
        /**
         * With the defaults, type 0 opens the cancel panel, not the grant form.
         */
        fun open(context: Context, type: Int = 0, authPhone: String = "") {
            var intent = Intent(context, LotteryEmpowerActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("authPhone", authPhone)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_lottery_empower
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        type = intent.getIntExtra("type", 0)
        authPhone = intent.getStringExtra("authPhone")
        // getIntExtra never returns null, so the null check always passes, and only type 1 selects
        // the grant form.
        if (type != null && 1 == type) {
            findViewById<ConstraintLayout>(R.id.con_0)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.con_1)?.visibility = View.GONE

        } else {
            findViewById<ConstraintLayout>(R.id.con_0)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.con_1)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone)?.text = authPhone

        }
        Util.setTitleCompat(this, "抽奖授权")
        findViewById<TextView>(R.id.tv_code)?.setOnClickListener { sm(1) }
        findViewById<TextView>(R.id.tv_code_1)?.setOnClickListener { sm(2) }
        // The three fields are checked in order, and only the first empty one is reported;
        // whitespace-only input counts as empty.
        findViewById<TextView>(R.id.tv_sumbit)?.setOnClickListener {
            var code = findViewById<EditText>(R.id.et_code).text.toString()
            if (TextUtils.isEmpty(code.trim())) {
                ToastUtil.show("请输入短信验证码!")
                return@setOnClickListener
            }
            var phone = findViewById<EditText>(R.id.et_phone).text.toString()
            if (TextUtils.isEmpty(phone.trim())) {
                ToastUtil.show("请输入代抽奖人手机号!")
                return@setOnClickListener
            }
            var code_0 = findViewById<EditText>(R.id.et_code_0).text.toString()
            if (TextUtils.isEmpty(code_0.trim())) {
                ToastUtil.show("请输入代抽奖人的验证码!")
                return@setOnClickListener
            }
            authCode()
        }
        findViewById<TextView>(R.id.tv_sumbit_1)?.setOnClickListener {
            unAuthCode()
        }
    }

    /**
     * Both countdown lengths are 59, so the two code buttons count down for the same time.
     */
    private val timer = 59L
    private val timer_0 = 59L
    fun sm(codeType: Int) {
        val map = hashMapOf<String, String>()
        // Only code type 2 sends a phone number, taken trimmed from et_phone; type 1 sends just
        // the type.
        if (2 == codeType) {
            var phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            map.put("phone", phone)
        }
        map.put("type", codeType.toString())
        Api().instanceGson.getAuthCode(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { _: BaseResponse<Any>? ->
                    if (codeType == 0) {
                        timer(codeType, timer)
                    } else {
                        timer(codeType, timer_0)

                    }
                },
                Consumer { _: Throwable? ->
                    findViewById<TextView>(R.id.tv_code).isEnabled = true
                })
    }

    /**
     * interval emits 0, 1, 2… once a second; take(59) keeps 0 through 58, so the label runs from
     * 59s down to 1s. doOnComplete then fires about 59 seconds after the start and restores the
     * button.
     */
    fun timer(codeType: Int, time: Long) {
        Flowable.interval(1, TimeUnit.SECONDS)
            .take(time)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // On completion the matching code field is also cleared, so a code typed during
                // the countdown is erased when it ends.
                if (1 == codeType) {
                    findViewById<TextView>(R.id.tv_code).text = "重新获取"
                    findViewById<TextView>(R.id.tv_code).isEnabled = true
                    findViewById<EditText>(R.id.et_code).setText("")
                } else {
                    findViewById<TextView>(R.id.tv_code_1).text = "重新获取"
                    findViewById<TextView>(R.id.tv_code_1).isEnabled = true
                    findViewById<EditText>(R.id.et_code_0).setText("")
                }

            }
            .subscribe(Consumer { l: Long? ->
                if (1 == codeType) {
                    findViewById<TextView>(R.id.tv_code).isEnabled = false
                    // The label is worked out from the timer field, not the time argument; for
                    // example l = 0 gives "59s" and l = 58 gives "1s".
                    findViewById<TextView>(R.id.tv_code).text = (timer - l!!).toString() + "s"
                } else {
                    findViewById<TextView>(R.id.tv_code_1).isEnabled = false
                    findViewById<TextView>(R.id.tv_code_1).text =
                        (timer - l!!).toString() + "s"
                }

            }, Consumer {

            })
    }

    /**
     * 授权
     */
    fun authCode() {
        // The values are sent as typed, without the trimming used in the submit checks.
        val map = hashMapOf<String, String>()
        map.put("ownerCode", findViewById<EditText>(R.id.et_code).text.toString())
        map.put("phone", findViewById<EditText>(R.id.et_phone).text.toString())
        map.put("code", findViewById<EditText>(R.id.et_code_0).text.toString())
        Api().instanceGson.authCode(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: BaseResponse<Any> ->
                if (response.code == 200) {
                    ToastUtil.show("授权成功")
                    finish()
                } else {
                    // On a non-200 reply the server message is shown and tv_2 is made visible, and
                    // the screen stays open for another try.
                    ToastUtil.show(response.message)
                    findViewById<TextView>(R.id.tv_2).visibility = View.VISIBLE
                }

            }, Consumer { })
    }

    /**
     * 取消授权
     */
    fun unAuthCode() {
        // No body is sent; a 200 reply shows a toast and closes the screen, while a failed request
        // does nothing.
        Api().instanceGson.unAuthCode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: BaseResponse<Any> ->
                if (response.code == 200) {
                    ToastUtil.show("取消成功")
                    finish()
                } else {
                    ToastUtil.show(response.message)
                }

            }, Consumer { })
    }
}
