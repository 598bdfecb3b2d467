/*
 * Logs an upload error's string form under the "test" tag, then ignores it.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.util.Log

import io.reactivex.functions.Consumer

object UploadImgLogErrorConsumer : Consumer<Throwable> {
    override fun accept( e: Throwable) {
        Log.d("test", "" + e.toString())
    }
}
