/*
 * Settings screen that wires each row to an action: logout, address, cache clearing, phone change,
 * feedback, account deletion, update check, WeChat unbinding, button sound and two web pages.
 * Network calls go through Api().getInstanceGson() and are observed on the main thread. Logout,
 * WeChat unbinding and account deletion all end with an IM logout followed by opening
 * LoginActivity. The stored user from FastData is read again in onResume and in the click
 * handlers. realStatus fills mCertBean, which the verification row reads when tapped.
 */
package com.renlevel.huayuancrm.ui.my

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.widget.ContentLoadingProgressBar

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayu.MyAddressActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.CleanDataUtils
import com.renlevel.huayuancrm.common.utiles.StringUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.Utils
import com.renlevel.huayuancrm.common.views.UpdateVersion
import com.renlevel.huayuancrm.ui.home.VersionUpdateBean
import com.renlevel.huayuancrm.ui.home.WebViewActivity
import com.renlevel.huayuancrm.ui.login.ChangePhoneTwoActivity
import com.renlevel.huayuancrm.ui.login.LoginActivity
import com.renlevel.huayuancrm.ui.my.bean.CertBean

import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class SettingActivity : BasePresenterActivity() {
    var alertDialog:AlertDialog?=null
    var progressBar:ContentLoadingProgressBar ?= null
    var tv_progress:AppCompatTextView ?=null
    var textView: AppCompatTextView? =null
    /**
     * Holds the update dialog object created in updateVersion; it is replaced on each call that
     * passes the notification check.
     */
    var upVersion: UpdateVersion? = null
    /**
     * Verification record from the last successful realStatus response; it stays null when the
     * server returns no record, and that null is what sends a tap on the verification row to
     * CertAuthActivity.
     */
    var mCertBean:CertBean ?= null
    companion object{
        /**
         * Starts this screen from any Context; no extras are passed.
         */
        fun  open(context: Context){
              context.startActivity(Intent(context,SettingActivity::class.java))
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_setting
    }

    override fun initView(savedInstanceState: Bundle?) {

        Util.setTopLeftClick(this)
        Util.setTitleCompat(this,"设置")
        // Fires the verification-status request as soon as the views are set up; the verification
        // row gets its click handler only once that response arrives.
        realStatus()
        findViewById<Button>(R.id.btn_login_out).setOnClickListener {
            AlertDialogUtil().show(getCurrentActivity(),
                "提示", "是否退出登录？",
                Consumer {
                    //退出
                    TIMManager.getInstance().logout(object: TIMCallBack {
                        override fun onSuccess() {
                            LoginActivity.open(getCurrentActivity()?:throw NullPointerException())
                        }

                        override fun onError(code: Int, desc: String?) {
                            LoginActivity.open(getCurrentActivity()?:throw NullPointerException())
                        }

                    })
                },
                Consumer {

                }
            )
        }

        findViewById<TextView>(R.id.tv_version_code)?.text = "花园购 version 2.0.4.3"

        findViewById<LinearLayout>(R.id.lin_my_address).setOnClickListener {
            MyAddressActivity.open(getCurrentActivity(), "")
        }
        // Cache size is read once at start and re-read right after clearing, so the label shows
        // the post-clear size.
        findViewById<TextView>(R.id.tv_cache_size).text = CleanDataUtils.getTotalCacheSize(getCurrentActivity())
        findViewById<LinearLayout>(R.id.lin_clear_gc).setOnClickListener {
            CleanDataUtils.clearAllCache(getCurrentActivity())
            findViewById<TextView>(R.id.tv_cache_size).text = CleanDataUtils.getTotalCacheSize(getCurrentActivity())
            ToastUtil.show("清除成功")
        }
        findViewById<LinearLayout>(R.id.layout_phone).setOnClickListener {
            val user=FastData.getUser()
            // With no stored phone the change screen opens directly; otherwise a confirmation
            // dialog shows the current number first.
            if (TextUtils.isEmpty(user.phone)){
            ChangePhoneTwoActivity.open(getCurrentActivity())
            }else{
                val content = "当前绑定的手机号为${user.phone}"
                AlertDialogUtil().showCommndDialog(getCurrentActivity(),
                    "更换已绑定手机号？",
                    content,
                    "更换",
                    "取消",
                    Consumer {

                    },
                    Consumer {
                        // Only the second callback of the dialog opens the change screen; the
                        // first does nothing.
                        ChangePhoneTwoActivity.open(getCurrentActivity())
                    })
            }
        }
        findViewById<LinearLayout>(R.id.lin_suggest).setOnClickListener {
        FeedBackAddActivity.open(getCurrentActivity())
        }
        findViewById<LinearLayout>(R.id.lin_unres).setOnClickListener {
            AlertDialogUtil().show(getCurrentActivity(),
                "提示", "是否注销账号？",
                Consumer {
                   //注销
                    cancellation()
                },
                Consumer {

                }
            )
        }
        findViewById<LinearLayout>(R.id.lin_update).setOnClickListener {//检查更新
            // The update check runs only when a stored user exists; otherwise the tap does
            // nothing.
            if (FastData.getUser()!=null){
                updateApk()
            }

        }
        //微信
        findViewById<LinearLayout>(R.id.layout_wx).setOnClickListener {
            val user = FastData.getUser()
            // Wherever authWx is "1", onResume shows WeChat as unbound. In that case this row
            // does nothing, and only a bound account is offered the unbind dialog.
            if (!user.authWx.equals("1")){
                AlertDialogUtil().showCommndDialog(getCurrentActivity(),
                    "是否解除为微信绑定？",
                    "解除绑定后将无法使用\n微信登录",
                    "确定",
                    "取消",
                    Consumer {

                    },
                    Consumer {
                        // Unbinding is requested only from the second dialog callback; the first
                        // callback is empty.
                        unBind()
                    })
            }
        }

        //按键音开关
        val s: Switch = findViewById(R.id.switchFlg)
        val buttonSound = FastData.getButtonSound()
        // The stored value is applied before the listener below is attached, so this initial
        // assignment does not write back to FastData.
        s.isChecked = buttonSound

        findViewById<Switch>(R.id.switchFlg).setOnCheckedChangeListener { buttonView, isChecked ->
            FastData.setButtonSound(isChecked)
        }

        findViewById<LinearLayout>(R.id.lin_user_update).setOnClickListener {

        }
        findViewById<LinearLayout>(R.id.lin_private).setOnClickListener {
            //隐私政策
            WebViewActivity.open(getCurrentActivity(),
                "https://site.example/common1.html",
                "隐私政策",
                1)
        }
        findViewById<LinearLayout>(R.id.lin_private_user).setOnClickListener {
            //用户协议
            WebViewActivity.open(getCurrentActivity(),
                "https://site.example/yhxy.html",
                "用户协议",
                1)
        }
    }



    //升级APP
    fun updateApk() {
        // Asks the server for the latest Android version and compares it with the hard-coded
        // current version.
        Api().getInstanceGson().versionUpdate("android")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code== 200) {
                    val version_num = it.result?.version_num?.replace(".", "")
                    val by_order_status="2.0.4.3".replace(".", "")
                    // isNumeric guards toInt against a null or non-numeric server value; when it
                    // fails, the user is told the app is current.
                    if(StringUtil.isNumeric(version_num)&&by_order_status.toInt()<(version_num?.toInt()?:0)){
                        updateVersion(it.result)
                    } else{

                        ToastUtil.show("当前已经是最新版本！")

                    }
                }
            },{
                // Network errors are only logged, and a response code other than 200 produces no
                // message at all.
                Log.d("TAG","",it)
            })
    }


    //版本更新
    fun updateVersion(dataBean: VersionUpdateBean){
        val currentActivity = getCurrentActivity()
        // When notifications are off, the user is sent to notification settings and no update
        // dialog is shown, so the update check must be tapped again afterwards; a null activity
        // skips this check and goes to the dialog branch.
        if (currentActivity!=null && !NotificationManagerCompat.from(currentActivity).areNotificationsEnabled()){
            //未开启
            Utils.openNotification(getCurrentActivity())
        }else{
            //开启
            upVersion = UpdateVersion(getCurrentActivity(),dataBean,true)
            upVersion?.showUpdateDialog()
        }
    }

    override fun onResume() {
        // Re-reads the stored user each time the screen resumes, so the labels reflect changes
        // made on screens opened from here, such as the phone change screen.
        super.onResume()
        val user=FastData.getUser()
        if (TextUtils.isEmpty(user.phone)){
            findViewById<TextView>(R.id.tv_bind)?.text="未绑定"
        }else{
            findViewById<TextView>(R.id.tv_bind)?.text=user.phone
        }
        // Any authWx value other than "1", including null, is shown as bound.
        if (user.authWx=="1"){
            findViewById<TextView>(R.id.tv_bind_wx)?.text="未绑定"
        }else{
            findViewById<TextView>(R.id.tv_bind_wx)?.text="已绑定"
        }
    }
    //微信解绑
    fun unBind() {
        Api().getInstanceGson()
            .unBindwx()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                // A 200 response shows a toast and then signs out of IM and returns to login,
                // since the WeChat binding was just removed; any other code only shows the server
                // message.
                if(it.code== 200){
                    ToastUtil.show("解绑成功！")
                    TIMManager.getInstance().logout(object: TIMCallBack {
                        override fun onSuccess() {
                            LoginActivity.open(getCurrentActivity()?:throw NullPointerException())
                        }

                        override fun onError(code: Int, desc: String?) {
                            LoginActivity.open(getCurrentActivity()?:throw NullPointerException())
                        }

                    })
                }else{
                    ToastUtil.show(it.message)
                }
            },{
                // Request failures are only logged; the user sees no message.
                Log.d("test",it.toString())
            })
    }
    //实名认证
    fun realStatus() {
        Api().getInstanceGson().realStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                if(it.code== 200){
                    if (it.result!=null){
                        mCertBean = it.result
                        val status= mCertBean?.status
                        // Status 1 shows verified and 2 shows rejected; any other value, including
                        // a null status, shows under review.
                        when {
                            status==1 -> {
                                findViewById<TextView>(R.id.tv_auth)?.text="已认证"
                            }
                            status==2 -> {
                                findViewById<TextView>(R.id.tv_auth)?.text="被拒绝"
                            }
                            else -> {
                                findViewById<TextView>(R.id.tv_auth)?.text="审核中"
                            }
                        }
                    }else{
                        // A 200 response with no record means the user has never applied, so the
                        // row shows unverified.
                        findViewById<TextView>(R.id.tv_auth)?.text="未认证"
                    }
                }else{
                    ToastUtil.show(it.message)
                }
                // The click handler is attached whenever a response arrives, including non-200
                // responses; after a request error the row has no handler.
                findViewById<LinearLayout>(R.id.layout_auth).setOnClickListener {
                    if(mCertBean==null){
                       // With no record the user starts a new application, with 0 passed to
                       // CertAuthActivity.
                       CertAuthActivity.open(this,0)
                    }else{
                        // With a record the result screen receives its status; a record whose
                        // status is null throws here.
                        AuthSuccessActivity.open(this,mCertBean?.status?:throw NullPointerException())
                    }
                }
            },{
                Log.d("test",it.toString())
            })
    }
    //注销
    fun cancellation() {
        Api().getInstanceGson().cancellation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                // Deletion logs out only when the code is 200 and the result is non-null; a 200
                // response with a null result leaves the user on this screen with no message.
                if(it.code== 200){
                    if (it.result!=null){
                        TIMManager.getInstance().logout(object: TIMCallBack {
                            override fun onSuccess() {
                                LoginActivity.open(getCurrentActivity()?:throw NullPointerException())
                            }

                            override fun onError(code: Int, desc: String?) {
                                LoginActivity.open(getCurrentActivity()?:throw NullPointerException())

                            }

                        })

                    }
                }else{
                    // Non-200 responses show the server's message, and request errors are only
                    // logged.
                    ToastUtil.show(it.message)
                }
            },{
                Log.d("test",it.toString())
            })
    }
}
