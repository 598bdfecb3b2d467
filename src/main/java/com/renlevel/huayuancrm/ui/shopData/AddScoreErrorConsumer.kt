/*
 * Error consumer that takes any Throwable and does nothing with it.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

object AddScoreErrorConsumer : Consumer<Throwable>{
    override fun accept(throwable: Throwable?) {

    }
}
