/*
 * Accepts any emitted value and does nothing with it.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

internal object WorkBeanchEditCardActivityNoOpObject : Consumer<Any> {
    override fun accept(response: Any) {}
}
