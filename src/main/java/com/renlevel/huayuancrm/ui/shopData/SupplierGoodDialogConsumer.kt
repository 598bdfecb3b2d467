/*
 * Hands the button's string unchanged to a SupplierGoodSuccessConsumer built on this handler,
 * which closes the held screen.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

/**
 * OK button of the "goods unavailable" dialog (code 500): closes the product screen.
 */
internal class SupplierGoodDialogConsumer(parent: SupplierGoodConsumer) :
    SupplierGoodHandler(parent.detailsActivity), Consumer<String> {

    private val close = SupplierGoodSuccessConsumer(this)

    override fun accept(t: String) {
        close.accept(t)
    }
}
