/*
 * Handles a BaseResponse by toasting its message whenever the code is anything other than 200.
 */
package com.renlevel.huayuancrm.ui.shopData

import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

object AddScoreSuccessConsumer : Consumer<BaseResponse<Any>>{
    override fun accept(response: BaseResponse<Any>?) {
        // A 200 code counts as success and is accepted silently.
        if (response!!.code != 200) {
            ToastUtil.show(response.message)
        }
    }
}
