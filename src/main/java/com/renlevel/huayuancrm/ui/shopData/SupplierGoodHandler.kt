package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity

/**
 * Holds the goods screen that SupplierGoodSuccessConsumer closes.
 */
open class SupplierGoodHandler(val activity: Activity)
