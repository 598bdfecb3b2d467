/*
 * Handles the goodsSave response for the SaveGoodsOnlyConsumer path. Code 200 finishes the
 * activity, any code toasts the server message, and isRealese is then set true. No dialog is
 * dismissed here.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.util.Log

import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

class SaveGoodsOnlySuccessConsumer(private val parent: SaveGoodsOnlyConsumer) : Consumer<BaseResponse<Any>?> {
    override fun accept(t: BaseResponse<Any>?) {
        if (t!!.code == 200) {
            parent.activity.finish()
            ToastUtil.show(t.message)
        } else {
            ToastUtil.show(t.message)
        }
        parent.activity.isRealese = true
        Log.d("testa", "3")
    }
}
