package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

/**
 * Sets isRealese so another save can proceed; the error is not shown to the user.
 */
class SaveGoodsOnlyErrorConsumer(private val parent: SaveGoodsOnlyConsumer) : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        "" + t!!.message
        parent.activity.isRealese = true
    }
}
