/*
 * A string consumer whose accept ignores every value it receives.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

object BackPressedStringConsumer : Consumer<String> {
    override fun accept(str: String) {

    }
}
