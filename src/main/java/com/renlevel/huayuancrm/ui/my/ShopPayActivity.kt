/*
 * Shows a merchant payment menu: open() puts type and licenseType into the Intent, and initView()
 * reads them back and sends each menu row to another payment screen.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import kotlinx.android.synthetic.main.activity_shop_pay.*

class ShopPayActivity : BasePresenterActivity() {

    var type: Int? = 0
    var licenseType: Int = 1
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "商户缴费")
        findViewById<View>(R.id.ll_top).setBackgroundResource(R.color.color_e6e6e6)
        type = intent.getIntExtra("type", 0)
        // Missing extras default to type 0 and licenseType 1, so the pay row then keeps its layout
        // visibility.
        licenseType = intent.getIntExtra("licenseType", 1)
        // The pay entry is only shown for license type 2
        if (2 == licenseType) {
            layout_pay.visibility = View.VISIBLE
        }
        // Rows pass fixed type values, 0 here and 1 for the cultural row, whatever the type extra
        // holds.
        layout_1?.setOnClickListener {
            SearchPayActivity.open(getCurrentActivity(), type = 0)
        }
        layout_0?.setOnClickListener {
            QuickPayActivity.open(getCurrentActivity(), type = 0)
        }
        layout_2?.setOnClickListener {
            PayRecordActivity.open(getCurrentActivity(), type = 0)
        }
        layout_pay?.setOnClickListener {
            PayCulturalActivity.open(getCurrentActivity(), type = 1)
        }
    }

    override fun getContentView(): Int{
        return R.layout.activity_shop_pay
    }

    companion object {
        /**
         * licenseType has no default, so callers must supply it; these extra keys must match those
         * read in initView.
         */
        fun open(context: Context, type: Int = 0,licenseType:Int) {
            val intent = Intent(context, ShopPayActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("licenseType", licenseType)
            context.startActivity(intent)
        }
    }
}
