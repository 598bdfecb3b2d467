package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivitySaveCardError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The message is read but not used, so failures go unreported.
        throwable.message
    }
}
