/*
 * Logs any Throwable from its stream at debug level under tag "test".
 */
package com.renlevel.huayuancrm.ui.shopData

import android.util.Log

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivityBeanchCardListError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.d("test", throwable.toString())
    }
}
