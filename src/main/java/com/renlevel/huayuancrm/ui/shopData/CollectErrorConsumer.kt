/*
 * Logs any error from the collect request at debug level, with the throwable attached.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.util.Log

import io.reactivex.functions.Consumer

object CollectErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        Log.d("TAG", "", t)
    }
}
