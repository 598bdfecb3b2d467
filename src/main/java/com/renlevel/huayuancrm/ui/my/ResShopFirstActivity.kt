/*
 * Shows the state of the user's shop application and is the entry point for paying the shop fee
 * once real-name certification has passed. Every onResume runs two independent requests,
 * realStatus and supplierInfo. They cache their results in mCertBean and status, and supplierInfo
 * also updates tv_shop_status. The two click handlers only read these cached values. A tap before
 * a response arrives therefore acts on the defaults: status 0 opens registration, and a null
 * mCertBean opens certification.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.bean.CertBean
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_res_shop_first.*

/**
 * 我的店铺：店铺审核状态与实名认证缴费入口
 */
class ResShopFirstActivity : BasePresenterActivity() {


    override fun getContentView(): Int {
        return R.layout.activity_res_shop_first
    }

    companion object {

        /**
         * type defaults to 0, but licenseType has to be passed; initView reads licenseType back
         * from the extra and falls back to 1.
         */
        fun open(context: Context, type: Int = 0,licenseType: Int) {

            val intent = Intent(context, ResShopFirstActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("licenseType", licenseType)
            context.startActivity(intent)
        }
    }

    var type: Int? = 0

    // Stays null until realStatus gets a 200 with a non-null result, and the payment click treats
    // null the same as "not certified".
    var mCertBean: CertBean? = null
    // Mirrors the supplier review status from supplierInfo (0 not applied, 1 reviewing, 2
    // approved, 3 rejected) and remains 0 until the first successful response.
    var status = 0
    var licenseType: Int? = 1
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "我的店铺")
        ll_top.setBackgroundResource(R.color.color_e6e6e6)
        // Falls back to 1 when the launcher did not supply the extra.
        licenseType = intent.getIntExtra("licenseType",1)
        // Only statuses 0 and 3 navigate, both to registration; 1 and 2 just refresh the label,
        // and any other value does nothing.
        layout_1?.setOnClickListener {
            when(status){
                0->{
                    RegisterShopActivity.open(currentActivity, 0)
                    // 未申请
                }
                1->{
                    tv_shop_status.text = "正在审核中"
                    // 审核中
                }
                2->{
                    tv_shop_status.text = ""
                    // 审核通过
                }
                3->{
                    tv_shop_status.text = "审核未通过"
                    RegisterShopActivity.open(currentActivity, 0)
                }
            }
        }

        layout_2?.setOnClickListener {
            // Certification status 2 sends the user to certification, 1 opens payment with the
            // current licenseType, and anything else, including a null status, only shows the
            // "under review" message.
            if (mCertBean != null) {
                val status = mCertBean?.status
                if (status == 2){
                    ToastUtil.show("需实名认证后才可以进去缴费")
                    CertAuthActivity.open(this@ResShopFirstActivity, 0)
                }else if(status == 1){
                    // 进入缴费界面
                    ShopPayActivity.open(currentActivity,0,licenseType!!)
                }else{
                    ToastUtil.show("实名认证审核中，请审核通过再次缴费")
                }
            }else{
                ToastUtil.show("需实名认证后才可以进去缴费")
                CertAuthActivity.open(this@ResShopFirstActivity, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so returning from registration, certification or
        // payment refreshes the state; they can finish in either order because neither reads the
        // other's result.
        realStatus()
        supplierInfo()
    }

    /**
     * 获取实名认证状态
     */
    fun realStatus() {
        Api().getInstanceGson().realStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            when (response.code) {
                                200 -> {
                                    if (response.result != null) {
                                        // A 200 with a null result keeps whatever bean an earlier
                                        // response stored.
                                        mCertBean = response.result
                                    }
                                }
                                else -> {
                                    // On a non-200 code only the server message is shown;
                                    // mCertBean keeps its previous value.
                                    ToastUtil.show(response.message)

                                }
                            }
                        },
                        { e ->
                            Log.d("test",e.toString())
                        }
                )
    }
    fun supplierInfo() {
        Api().getInstanceGson().supplierInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            when (response.code) {
                                200 -> {
                                    // Stored first so the layout_1 click handler sees the newest
                                    // status even when the label does not change.
                                    status = response.result.status
                                    // Same label mapping as the click handler; status 0 leaves the
                                    // label untouched.
                                    when(response!!.result.status){
                                        0->{
                                            // 未申请
                                        }
                                        1->{
                                            tv_shop_status.text = "正在审核中"
                                            // 审核中
                                        }
                                        2->{
                                            tv_shop_status.text = ""
                                            // 审核通过
                                        }
                                        3->{
                                            tv_shop_status.text = "审核未通过"
                                            // 审核未通过
                                        }

                                    }
                                }
                                else -> {

                                }
                            }
                        },
                        { e ->
                            Log.d("TAG", "", e)
                        }
                )
    }
}
