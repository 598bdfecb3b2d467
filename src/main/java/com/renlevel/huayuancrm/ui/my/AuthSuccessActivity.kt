/*
 * Shows the outcome of a real-name check, with the outcome picked by the authStatus extra. A
 * status of 1 shows the success panel and calls realStatus() to fill in name, ID number and
 * address from the server. A status of 2 shows the failure layout instead, and any other value
 * leaves the layout as inflated. The back text finishes the screen, except in the failure state,
 * where it opens CertAuthActivity with 0 instead.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 认证成功
 */
class AuthSuccessActivity : BasePresenterActivity() {

    companion object {
        fun open(context: Context, authStatus: Int) {
            val intent = Intent(context, AuthSuccessActivity::class.java)
            intent.putExtra("authStatus", authStatus)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_auth_sucess
    }

    /**
     * The type is nullable, but getIntExtra never returns null; a missing extra gives 0, which
     * matches neither branch below.
     */
    var authStatus: Int? = 0

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "实名认证")
        authStatus = intent.getIntExtra("authStatus", 0)
        if (1 == authStatus) {   //审核成功
            val mSuccess = findViewById<ConstraintLayout>(R.id.con_success)
            mSuccess?.visibility = View.VISIBLE
            val mError = findViewById<LinearLayout>(R.id.layout_1)
            mError?.visibility = View.GONE
            realStatus()
        }else if (authStatus != null && 2 == authStatus){ //审核失败
            val mSuccess = findViewById<ConstraintLayout>(R.id.con_success)
            mSuccess?.visibility = View.GONE
            val mError = findViewById<LinearLayout>(R.id.layout_1)
            mError?.visibility = View.VISIBLE
        }

       findViewById<TextView>(R.id.tv_back)?.setOnClickListener {
           // Every status other than 2, including 1 and a missing value of 0, just closes the
           // screen. Only the failure state sends the user back to certification.
           if (authStatus == null || 2 != authStatus){
               finish()
           }else{
               CertAuthActivity.open(this,0)
           }
       }
    }

    fun realStatus(){

        // Called only for status 1. With code 200 and a non-null result it fills the three text
        // views. Any other code shows the server message, and a request error is only logged.
        Api().getInstanceGson().realStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200){

                    if (it.result != null){
                        findViewById<TextView>(R.id.et_name)?.text = it.result.name
                        findViewById<TextView>(R.id.et_card)?.text = it.result.idcard
                        findViewById<TextView>(R.id.et_address)?.text = it.result.address
                    }

                }else{
                    ToastUtil.show(it.message)
                }
            },{
                Log.d("test",it.toString())
            }

            )
    }

}
