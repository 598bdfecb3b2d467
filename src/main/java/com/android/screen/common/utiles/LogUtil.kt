/*
 * Logs at debug level under one fixed tag; a null message is logged as the text null.
 */
package com.android.screen.common.utiles

import android.util.Log

/**
 * Debug logging under one tag; a Throwable is logged with its stack trace.
 */
object LogUtil {
    private const val TAG = "huayuancrm"

    @JvmStatic
    fun d(message: Any?) {
        if (message is Throwable) {
            Log.d(TAG, message.toString(), message)
        } else {
            Log.d(TAG, message.toString())
        }
    }
}
