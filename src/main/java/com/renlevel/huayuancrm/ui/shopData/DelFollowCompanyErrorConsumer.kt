/*
 * Writes the string form of any error to the debug log under the tag "test".
 */
package com.renlevel.huayuancrm.ui.shopData

import android.util.Log

import io.reactivex.functions.Consumer

object DelFollowCompanyErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        Log.d("test",t.toString())
    }
}
