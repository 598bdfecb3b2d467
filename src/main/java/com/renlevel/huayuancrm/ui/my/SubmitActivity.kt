/*
 * Order-confirmation screen: the goods list passed in is sent to orderConfirm, and its response
 * fills in the default address, the item count, the formatted price and the per-supplier adapter.
 * The user can pick another address in MyAddressActivity, which comes back through
 * onActivityResult. The confirm button rebuilds a supplier list from the adapter's items and sends
 * it with the address and totals to orderSave. On success this screen closes and PayActivity
 * opens. addressId, total and totalPrice are written by the confirm or address steps and read back
 * by the save request.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayu.MyAddressActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.SubmitAdapter
import com.renlevel.huayuancrm.ui.my.bean.AddressListBean

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_submit.*

import java.io.Serializable
import java.util.ArrayList

class SubmitActivity : BasePresenterActivity() {
    companion object {
        /**
         * Used when the order belongs to a group; the group id is attached to each goods entry on
         * save.
         */
        fun open(context: Context, data: List<Map<String, Any>>?, groupId: String) {
            val intent = Intent(context, SubmitActivity::class.java)
            intent.putExtra("data", data as Serializable)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }

        /**
         * Without a groupId extra, groupId stays empty and no goods entry in the save request
         * carries one.
         */
        fun open(context: Context, data: List<Map<String, Any>>?) {
            val intent = Intent(context, SubmitActivity::class.java)
            intent.putExtra("data", data as Serializable)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_submit
    }

    var submitAdapter: SubmitAdapter? = null
    /**
     * Empty means no group; it is replaced only by a non-empty intent extra.
     */
    var groupId = ""

    /**
     * Set from the confirm response's default address or a picked address; while empty, the
     * confirm button only shows a toast.
     */
    var addressId = ""
    var total = ""
    /**
     * Holds the string formatted by Util.getMoney, which is sent back in orderSave and passed to
     * PayActivity.
     */
    var totalPrice = ""

    override fun initView(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTopLeftClick(currentActivity)
        Util.setTitleCompat(currentActivity, "确认订单")

        // The maps are forwarded unchanged as goodsList in the orderConfirm request.
        val data = intent.getSerializableExtra("data") as MutableList<Map<String, Any>>
        val groupId = intent.getStringExtra("groupId")
        if (groupId != null && groupId.isNotEmpty()) {
            this.groupId = groupId
        }
        // The confirm callback uses submitAdapter!!; it is delivered through the main-thread
        // scheduler, so it runs after initView has created the adapter below.
        orderConfirm(data)

        recyclerview.layoutManager = LinearLayoutManager(currentActivity)
        lin_add_address.setOnClickListener {
            // The chosen address returns through onActivityResult.
            MyAddressActivity.open(currentActivity, "submit")
        }
        submitAdapter = SubmitAdapter()
        recyclerview.adapter = submitAdapter

        btn_ok.setOnClickListener {
            if (addressId.isEmpty()) {
                ToastUtil.show("请选择收货地址")
                return@setOnClickListener
            }
            try {
                val list = ArrayList<Map<String, Any>>()
                for (item in submitAdapter!!.list) {
                    // Each supplier item becomes one map with companyId, an optional remark,
                    // totalPrice and its goodsList.
                    val map = hashMapOf<String, Any>(
                        "companyId" to item.companyId,
                    )
                    if (item.remark != null && item.remark.isNotEmpty()) {
                        map["remark"] = item.remark.toString()
                    }
                    map["totalPrice"] = item.totalPrice
                    val goodsList = ArrayList<Map<String, Any>>()
                    for (bean in item.goodsList) {
                        val map1 = hashMapOf<String, Any>(
                            "goodsSpecId" to bean.goodsSpecId
                        )
                        // Added to every goods entry only when the screen was opened with a
                        // non-empty group id.
                        if (this.groupId.isNotEmpty()) {
                            map1["groupId"] = this.groupId
                        }
                        map1["num"] = bean.num
                        if (bean.shopChatId != null && bean.shopChatId.isNotEmpty()) {
                            map1["shopChatId"] = bean.shopChatId.toString()
                        }
                        goodsList.add(map1)
                    }
                    map["goodsList"] = goodsList
                    list.add(map)
                }
                orderSave(list)
            } catch (e: Exception) {
                Log.d("TAG", "", e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 206 counts as an address pick; any other result keeps the current
        // address.
        if (resultCode == 206) {
            if (data != null) {
                val bean = data.getSerializableExtra("address") as AddressListBean.ListBean
                if (bean != null) {
                    addressId = bean.addressId
                    receiveName.text = bean.receiveName
                    receivePhone.text = bean.receivePhone
                    // The two parts are joined with no separator.
                    detailedAddress.text = "${bean.locationAddress}${bean.detailedAddress}"
                }
            }
        }
    }

    /**
     * On code 200 the response fills the screen; any other code shows its message; transport
     * errors are only logged.
     */
    fun orderConfirm(data: List<Map<String, Any>>) {
        val map = hashMapOf<String, Any>(
            "goodsList" to data
        )
        Api().instanceGson.orderConfirm(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // With no default address, addressId stays empty until the user picks one.
                    if (it.result.address != null) {
                        addressId = it.result.address.addressId
                        receiveName.text = it.result.address.receiveName
                        receivePhone.text = it.result.address.receivePhone
                        detailedAddress.text = it.result.address.address
                    }
                    total = it.result.total
                    // For example, total "3" shows as "共3件".
                    tv_total.text = "共$total" + "件"
                    totalPrice = Util.getMoney(it.result.totalPrice)
                    tv_totalPrice.text = totalPrice
                    submitAdapter!!.setData(it.result.supplierList)
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                Log.d("TAG", "", it)
            })
    }

    fun orderSave(data: List<Map<String, Any>>) {
        val map = hashMapOf<String, Any>(
            "supplierList" to data,
            "addressId" to addressId,
            "total" to total,
            "totalPrice" to totalPrice,
        )
        Api().instanceGson.orderSave(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // Finishing first keeps this screen off the back stack, so leaving the payment
                    // screen does not return to an already-saved order.
                    currentActivity.finish()
                    PayActivity.open(currentActivity, it.result.orderIds.toTypedArray(), totalPrice)
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                Log.d("TAG", "", it)
            })
    }
}
