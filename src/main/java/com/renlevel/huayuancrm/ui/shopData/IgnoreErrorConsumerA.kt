/*
 * Error consumer that ignores every Throwable, so a failure is neither shown nor logged.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

object IgnoreErrorConsumerA : Consumer<Throwable >{
    override fun accept(e: Throwable?) {
    }
}
