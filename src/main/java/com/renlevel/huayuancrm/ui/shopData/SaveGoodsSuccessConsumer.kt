package com.renlevel.huayuancrm.ui.shopData

import android.util.Log

import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

/**
 * Success handler for SaveGoodsConsumer; a null response throws after the dialog is dismissed.
 */
class SaveGoodsSuccessConsumer(private val parent: SaveGoodsConsumer) : Consumer<BaseResponse<Any>?> {
    override fun accept(it: BaseResponse<Any>?) {
        parent.loadingDialog.element.dismiss()
        if (it!!.code == 200) {
            parent.activity.finish()
            ToastUtil.show(it.message)
        } else {
            ToastUtil.show(it.message)
        }
        // Runs for any response code, so isRealese is set even when the server rejects the save.
        parent.activity.isRealese = true
        Log.d("testa", "2")
    }
}
