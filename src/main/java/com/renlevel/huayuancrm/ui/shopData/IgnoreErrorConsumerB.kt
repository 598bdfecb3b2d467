/*
 * Error consumer that ignores every Throwable, so a failure is neither shown nor logged.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

object IgnoreErrorConsumerB : Consumer<Throwable >{
    override fun accept(e: Throwable?) {
    }
}
