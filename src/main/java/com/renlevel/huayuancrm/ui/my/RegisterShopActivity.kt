/*
 * Entry screen for registering or joining a shop, offering two choices. tv_res leads to
 * RegisterShopOneActivity, which continues the registration steps. tv_add leads to
 * SearchShopAddActivity, where an existing shop is searched for and joined.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util.setTitleCompat
import com.renlevel.huayuancrm.common.utiles.Util.setTopLeftClick
import kotlinx.android.synthetic.main.activity_register_shop.*

class RegisterShopActivity : BasePresenterActivity() {
    companion object{
        /**
         * Starts the screen with an intent that carries no extras, so formType does not reach the
         * activity.
         */
        fun open(context: Context,formType: Int){
            val intent = Intent(context,RegisterShopActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleCompat(this, "注册/加入店铺")
        setTopLeftClick(this)
        tv_res?.setOnClickListener {
            RegisterShopOneActivity.open(getCurrentActivity())
        }
        tv_add?.setOnClickListener {
            SearchShopAddActivity.open(getCurrentActivity())
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_register_shop
    }
}
