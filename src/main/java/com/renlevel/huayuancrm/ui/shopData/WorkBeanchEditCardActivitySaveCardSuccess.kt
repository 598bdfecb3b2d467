/*
 * Checks a save response: any code other than 200 shows the server's message as a toast, and 200
 * shows nothing.
 */
package com.renlevel.huayuancrm.ui.shopData

import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivitySaveCardSuccess : Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        if (response.code != 200) ToastUtil.show(response.message)
    }
}
