/*
 * Creates, edits or deletes a delivery address. When open is given a ListBean, initView prefills
 * the form, keeps its id, city, coordinates and default flag in fields, and shows the delete
 * button. The location row opens AddressActivity, and its result with resultCode 206 replaces the
 * coordinates, city and both address texts. The top-right text saves every field through
 * addressSave, and the delete text sends only addressId to addressRemove. Both calls finish the
 * screen on code 200 and otherwise toast the server message.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.bean.AddressListBean
import com.renlevel.huayuancrm.ui.shopData.AddressActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class AddMyAddressActivity : BasePresenterActivity() {


    companion object {
        /**
         * A null data makes getSerializableExtra return null in initView, which leaves the form
         * empty, addressId "" and the delete button hidden.
         */
        fun open(context: Context, data: AddressListBean.ListBean?) {
            val intent = Intent(context, AddMyAddressActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_add_my_address
    }

    /**
     * Kept in step with the switch: 1 when checked, 0 otherwise. addAddress sends it as a number.
     */
    var defaultFlag: Int = 0 //默认收货地址标识(0:否 1:是)
    /**
     * Stays "" for a new address. addAddress sends it either way, while addressRemove is reachable
     * only after a bean has set it.
     */
    var addressId: String = ""
    var cityName: String = ""
    /**
     * Filled from the bean or from AddressActivity's result, and passed back to AddressActivity
     * each time it is reopened.
     */
    var latitude: String = ""
    var longitude: String = ""

    override fun initView(savedInstanceState: Bundle?) {


        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "我的收货地址")
        Util.setRightTextVisible(this, "保存")

        if (intent.getSerializableExtra("data") != null) {
            val bean = intent.getSerializableExtra("data") as AddressListBean.ListBean
            if (bean !== null) {
                findViewById<EditText>(R.id.receiveName).setText(bean.receiveName)
                findViewById<EditText>(R.id.receivePhone).setText(bean.receivePhone)
                findViewById<EditText>(R.id.detailedAddress).setText(bean.detailedAddress)
                findViewById<TextView>(R.id.locationAddress).setText(bean.locationAddress)
                addressId = bean.addressId
                cityName = bean.cityName
                defaultFlag = bean.defaultFlag
                latitude = bean.latitude
                longitude = bean.longitude
                // Any nonzero flag checks the switch. The listener is attached only after this
                // line, so this initial setChecked does not change defaultFlag.
                findViewById<Switch>(R.id.switchFlg).setChecked(defaultFlag != 0)
                // The delete button appears only when editing an existing address.
                findViewById<TextView>(R.id.tv_del_address).visibility = View.VISIBLE
            }
        }
        findViewById<Switch>(R.id.switchFlg).setOnCheckedChangeListener { _, b ->
            if (b) defaultFlag = 1 else defaultFlag = 0
        }

        findViewById<LinearLayout>(R.id.lin_map_city_add).setOnClickListener {
            // On API 23 and above a dialog is shown first, and only the last callback passed to it
            // opens AddressActivity. Older versions open it directly.
            if (Build.VERSION.SDK_INT >= 23) {
                AlertDialogUtil().showCommndDialog(this.getCurrentActivity(), "权限申请", "是否允许花园购获取位置信息,以便帮助您快速填写收货地址",
                        "允许", "禁止", {

                }, {
                    AddressActivity.open(this.getCurrentActivity(), latitude, longitude, cityName)
                })

            } else {
                AddressActivity.open(this.getCurrentActivity(), latitude, longitude, cityName)
            }
        }

        findViewById<TextView>(R.id.top_right_text).setOnClickListener { addAddress() }
        findViewById<TextView>(R.id.tv_del_address).setOnClickListener { addressRemove() }

    }

    fun addAddress() {
        // Values come from the views at tap time, so edits made after prefilling are what gets
        // saved.
        val params = hashMapOf<String, Any>()
        params["addressId"] = addressId
        params["cityName"] = cityName
        params["defaultFlag"] = defaultFlag
        params["detailedAddress"] = findViewById<EditText>(R.id.detailedAddress).text.toString()
        params["latitude"] = latitude
        params["locationAddress"] = findViewById<TextView>(R.id.locationAddress).text.toString()
        params["longitude"] = longitude
        params["receiveName"] = findViewById<EditText>(R.id.receiveName).text.toString()
        params["receivePhone"] = findViewById<EditText>(R.id.receivePhone).text.toString()

        Api().getInstanceGson().addressSave(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the screen just finishes and sets no result for the caller.
                    if (it.code == 200) {
                        finish()
                    } else {
                        ToastUtil.show(it.message)
                    }
                }) { throwable ->
                    // Error-handling
                }
    }

    fun addressRemove() {
        val params = hashMapOf<String, Any>()
        params["addressId"] = addressId
        Api().getInstanceGson().addressRemove(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) {
                        finish()
                    } else {
                        ToastUtil.show(it.message)
                    }
                }) { throwable ->
                    // Error-handling
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 206 is handled. Because of the "" + prefix, a missing extra becomes the
        // text "null" rather than null: for example, no latitude extra sets latitude to "null".
        if (resultCode === 206) {
            latitude = "" + data!!.getStringExtra("latitude")
            longitude = "" + data.getStringExtra("longitude")
            cityName = "" + data.getStringExtra("cityName")
            val address = data.getStringExtra("address")
            val textTipName = data.getStringExtra("textTipName")

            // textTipName fills the editable detailed-address field and address fills the location
            // label, so the user can still change the detailed text before saving.
            findViewById<EditText>(R.id.detailedAddress).setText(textTipName)
            findViewById<TextView>(R.id.locationAddress).setText(address)

        }
    }
}
