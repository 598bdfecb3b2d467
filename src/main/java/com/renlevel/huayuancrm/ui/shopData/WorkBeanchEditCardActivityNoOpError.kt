/*
 * Discards any Throwable with no logging and no user feedback.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivityNoOpError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
