/*
 * Confirmation screen whose title and message depend on an integer type passed through the intent.
 * A type of 1 switches it to the feedback-received wording. Any other value, including the default
 * 0, keeps the report-accepted title and the message from the layout.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util.setTitleCompat
import com.renlevel.huayuancrm.common.utiles.Util.setTopLeftClick
import kotlinx.android.synthetic.main.activity_report_sucess.*

class ReportSuccessActivity : BasePresenterActivity() {
    var type:Int? = 0
    companion object{
        fun open(context: Context,type:Int = 0){
            val intent = Intent(context,ReportSuccessActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopLeftClick(this)
        // getIntExtra falls back to 0 when the extra is missing, so type is never null after this
        // line.
        type = intent.getIntExtra("type",0)
        // Sets the default title first, so that the type-1 branch below only has to overwrite it.
        setTitleCompat(this, "举报受理")
        if(type != null){
            if(1 == type){
                setTitleCompat(this, "意见反馈")
                tv_content.text = "您的意见反馈已收到，感谢您对花园购的支持与信赖"
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_report_sucess
    }
}
