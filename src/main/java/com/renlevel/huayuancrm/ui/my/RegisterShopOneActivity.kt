/*
 * Registration step that opens RegisterShopTwoActivity with a type code chosen by which of two
 * buttons is tapped. tv_res passes 0 and tv_res_1 passes 1.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util.setTitleCompat
import com.renlevel.huayuancrm.common.utiles.Util.setTopLeftClick
import kotlinx.android.synthetic.main.activity_register_shop_1.*

class RegisterShopOneActivity : BasePresenterActivity() {

    companion object{
        fun open(context: Context){
            val intent = Intent(context,RegisterShopOneActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleCompat(this, "注册/加入店铺")
        setTopLeftClick(this)
        // The integer is the only thing that tells the next screen which option was picked.
        tv_res?.setOnClickListener {
            RegisterShopTwoActivity.open(getCurrentActivity(),0)
        }
        tv_res_1?.setOnClickListener {
            RegisterShopTwoActivity.open(getCurrentActivity(),1)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_register_shop_1
    }
}
