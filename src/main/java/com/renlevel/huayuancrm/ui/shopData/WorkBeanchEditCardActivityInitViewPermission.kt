/*
 * When the permission result is false, shows a toast asking the user to enable recording
 * permission.
 */
package com.renlevel.huayuancrm.ui.shopData

import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivityInitViewPermission : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean) {
        if (!aBoolean) ToastUtil.show("请打开应用录音权限")
    }
}
