/*
 * Swallows any Throwable it receives; nothing is logged or shown.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

object InitViewIgnoreErrorConsumer8 : Consumer<Throwable> {
    override fun accept(it: Throwable) {

    }
}
