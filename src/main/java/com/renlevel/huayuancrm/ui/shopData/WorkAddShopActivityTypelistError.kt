/*
 * Swallows any Throwable, so a failure produces no log and no message.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

internal object WorkAddShopActivityTypelistError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
