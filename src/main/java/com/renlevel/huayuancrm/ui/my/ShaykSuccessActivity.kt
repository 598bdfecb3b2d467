/*
 * Reads the type extra once in initView and fills the result page from it: 2 shows the refusal
 * with a red mark and a button back to the sign-up form, and every other value, a missing extra
 * included, shows the success text with a button that only closes the page.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util

import kotlinx.android.synthetic.main.activity_shayk_success.*

/**
 * Result page of the culture-festival sign-up ("文化节报名"). The type is the company's sign-up
 * status as ticketTimeCompanyStatus reports it: 1 the sign-up went through (also shown right after
 * ShakySignInActivity submits), 2 the sign-up was not accepted, and the button leads back to the
 * sign-up form.
 */
class ShaykSuccessActivity : BasePresenterActivity() {

    companion object {
        fun open(context: Context, type: Int) {
            val intent = Intent(context, ShaykSuccessActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    var type = 1

    override fun getContentView(): Int {
        return R.layout.activity_shayk_success
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "文化节报名")
        type = intent.getIntExtra("type", 1)
        if (type == 2) {
            tv_mark.text = "!"
            // Only the refusal recolours the mark; the success case keeps the layout's own look.
            tv_mark.setBackgroundColor(Color.parseColor("#E10021"))
            tv_state.text = "报名未通过"
            tv_content.text = "您的文化节报名未通过审核，请核对充值人信息后重新报名"
            tv_action.text = "重新报名"
            tv_action.setOnClickListener {
                ShakySignInActivity.open(this)
                // Finishing after opening the form keeps this refusal page off the back stack.
                finish()
            }
        } else {
            tv_state.text = "报名成功"
            tv_content.text = "您已成功报名文化节，请留意后续通知"
            tv_action.text = "返回"
            tv_action.setOnClickListener { finish() }
        }
    }
}
