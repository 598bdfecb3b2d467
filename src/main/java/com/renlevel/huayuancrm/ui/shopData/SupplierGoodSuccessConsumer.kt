/*
 * On any String result, whatever its content, this finishes the activity held by its
 * SupplierGoodHandler.
 */
package com.renlevel.huayuancrm.ui.shopData

import io.reactivex.functions.Consumer

class SupplierGoodSuccessConsumer(private val parent: SupplierGoodHandler) : Consumer<String>{
    override fun accept(t: String?) {
        parent.activity.finish()
    }
}
