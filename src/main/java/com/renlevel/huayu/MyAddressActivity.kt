/*
 * Shows the user's saved addresses and lets them delete one, make one the default, or, when opened
 * for submitting, pick one and hand it back to the caller. The adapter reports each tap with a
 * type string, and the listener here dispatches on it. Delete and default each call the server
 * and, on success, reload the whole list through addressList instead of editing rows locally. The
 * list also reloads in onResume, so entries added on AddMyAddressActivity appear when the user
 * comes back. open starts the screen for result with request code 200, and a picked address
 * returns with result code 206.
 */
package com.renlevel.huayu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.AddMyAddressActivity
import com.renlevel.huayuancrm.ui.my.adapter.MyAddressAdapter
import com.renlevel.huayuancrm.ui.my.bean.AddressListBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_my_address.*

class MyAddressActivity : BasePresenterActivity() {
    companion object {
        /**
         * The type extra controls only whether tapping an item returns it to the caller; just the
         * value "submit" does.
         */
        fun open(context: Context, type: String) {
            val intent = Intent(context, MyAddressActivity::class.java)
            intent.putExtra("type", type)
            (context as Activity).startActivityForResult(intent, 200)
        }
    }
    override fun getContentView(): Int {
        return R.layout.activity_my_address
    }
    // Built in initView; the non-null assertions in the listener and in addressList rely on
    // initView having run before any tap or reload.
    var myAddressAdapter: MyAddressAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "我的地址")
        Util.setRightTextVisible(this, "新增地址")
        top_right_text.setOnClickListener {
            AddMyAddressActivity.open(currentActivity, null)
        }
        recyclerview.layoutManager = LinearLayoutManager(currentActivity)
        myAddressAdapter = MyAddressAdapter()
        recyclerview.adapter = myAddressAdapter
        // Only "del", "default" and "item" are handled; any other type string does nothing.
        myAddressAdapter!!.setOnClickListener(object : MyAddressAdapter.OnClickListenerItem {
            override fun setResult(bean: AddressListBean.ListBean, type: String) {
                if (type == "del") {
                    // Deletion waits for the confirm button; the cancel Consumer is empty, so
                    // cancelling simply closes the dialog.
                    AlertDialogUtil().show(this@MyAddressActivity, "",
                        "确认删除该地址？",
                        "确认删除",
                        "取消删除",
                        Consumer {
                            addressRemove(bean.addressId)
                        },
                        Consumer {}
                    )
                }else if(type == "default"){
                    addressDefault(bean.addressId)
                }else if(type == "item"){
                    var stringExtra = intent.getStringExtra("type")
                    // A plain launch with no extra gives null, which isEmpty treats as empty, so
                    // tapping an item then does nothing.
                    if(!TextUtils.isEmpty(stringExtra) && TextUtils.equals("submit",stringExtra)){
                        // The caller must read the chosen address from the "address" extra when
                        // the result code is 206.
                        setResult(206, Intent().putExtra("address", bean))
                        finish()
                    }
                }
            }
        })
    }
    fun addressRemove(addressId: String) {
        var params = HashMap<String, String>()
        params["addressId"] = addressId.toString()
        // On code 200 the list is reloaded from the server; any other code shows the server's
        // message, and the shown list stays as it was.
        Api().instanceGson.addressRemove(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>>
            {
                if (it.code == 200) {
                    addressList()
                } else {
                    ToastUtil.show(it.message)
                }
            },
                Consumer {
                })
    }
    // Same request-and-reload flow as addressRemove, only against the default endpoint.
    fun addressDefault(addressId: String) {
        var params = HashMap<String, String>()
        params["addressId"] = addressId.toString()
        Api().instanceGson.addressDefault(Util.encodeGson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>>
            {
                if (it.code == 200) {
                    addressList()
                } else {
                    ToastUtil.show(it.message)
                }
            },
                Consumer {
                })
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows initView on first start, so this call does the initial load as
        // well.
        addressList()
    }

    private fun addressList() {
        Api().instanceGson.addressList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<AddressListBean>>
            {
                if (it.code == 200) {
                    // Replaces the adapter's data with the server's list; a non-200 response
                    // leaves the rows as they were.
                    myAddressAdapter!!.setData(it.result.addressList)
                }
            },
                Consumer {
                })
    }
}
