/*
 * On any error, shows a save-failed toast; the Throwable is neither logged nor inspected.
 */
package com.renlevel.huayuancrm.ui.shopData

import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivitySaveCardError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ToastUtil.show("保存失败")
    }
}
