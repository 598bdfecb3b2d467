/*
 * Logs a failure at debug level under tag "TAG" with an empty message and the full stack trace.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.util.Log

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivitySupplierInfoError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.d("TAG", "", throwable)
    }
}
