/*
 * When the share request fails, this only closes the loading dialog and shows no message.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Dialog

class ShareErrorConsumer(private val loadingDialog: Dialog) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        loadingDialog.dismiss()
    }

}
