/*
 * The loading dialog sits in the parent consumer's shared holder; the as? cast skips dismissal
 * when the holder holds no Dialog, such as null, and the throwable goes to the debug log.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Dialog
import android.util.Log

import io.reactivex.functions.Consumer

/**
 * Failed goods save: closes the loading dialog and lets the user save again.
 */
internal class WorkAddShopActivitySaveError(private val parent: WorkAddShopActivitySaveConsumer) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        (parent.loadingDialog.element as? Dialog)?.dismiss()
        Log.d("WorkAddShop", "goods save failed", error)
        parent.activity.isRealese = true
    }
}
