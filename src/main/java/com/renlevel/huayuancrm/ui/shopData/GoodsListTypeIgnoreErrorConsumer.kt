/*
 * Swallows any Throwable it receives; nothing is logged or shown.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

object GoodsListTypeIgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
