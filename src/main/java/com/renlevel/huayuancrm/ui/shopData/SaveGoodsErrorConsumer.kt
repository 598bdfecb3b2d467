package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

/**
 * Dismisses the dialog and sets isRealese; the error itself is not shown or logged.
 */
class SaveGoodsErrorConsumer(private val parent: SaveGoodsConsumer) : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        parent.loadingDialog.element.dismiss()
        "" + t!!.message
        parent.activity.isRealese = true
    }
}
