/*
 * Launch screen that requests the hidden-button setting, records an app state flag, then after a
 * short timer routes the user onward. initView starts getAppSetting and the timer together, and
 * the timer's completion or failure calls login, which picks the next screen from the saved token
 * and the user's authWx and authPhone flags and then finishes this activity. The setting request
 * is not waited for, so its result may arrive after navigation has already begun.
 */
package com.renlevel.huayuancrm

import android.os.Bundle
import android.util.Log

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.CommonInfoProvider
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.ui.home.HomeActivity
import com.renlevel.huayuancrm.ui.login.LoginPhoneActivity
import com.renlevel.huayuancrm.ui.login.LoginWxActivity

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class MainActivity : BasePresenterActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        getAppSetting()
        FastData.setAppStare("stare")
        timer(1)
    }

    /**
     * interval ticks once per second and take(time) stops it after that many ticks, so timer(1)
     * completes after about one second; errors also lead to login, and the disposable is handed to
     * addDisposable.
     */
    fun timer(time: Long) {
        var disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .take(time)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                login()

            }
            .subscribe({

            }, {
                login()
            })
        addDisposable(disposable)
    }
    fun login(){
        // Without a saved token the home screen opens directly
        if (FastData.getToken().isEmpty()) {
            HomeActivity.open(this)
            finish()
        } else {
            var user = FastData.getUser()
            // authWx is checked before authPhone, so a user with both set to "1" goes to
            // LoginWxActivity; a null user fails both checks and reaches HomeActivity.
            if(user?.authWx.equals("1")){
                LoginWxActivity.open(this,"Verification","","")
            }else if(user?.authPhone.equals("1")){
                LoginPhoneActivity.open(this, "")
            }else{
                HomeActivity.open(this)
            }
            finish()
        }
    }
    fun getAppSetting(){
        Api().instanceGson.hiddenConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Boolean>>
            {
                if (it.code == 200) {
                    // The flag is stored in CommonInfoProvider.hidden_btn.
                    CommonInfoProvider.hidden_btn = it.result
                } else {
                    ToastUtil.show(it.message)
                }
            },
                Consumer {
                    // A failed request is only logged, and startup continues without the setting.
                    Log.d("test",it.toString())
                })
    }
}
