/*
 * Uses the parent consumer's shared dialog holder and activity; the server message is toasted for
 * every answer, success or not.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Dialog

import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

/**
 * Answer to a goods save: closes the dialog, and the screen once the server took the goods.
 */
internal class WorkAddShopActivitySaveSuccess(private val parent: WorkAddShopActivitySaveConsumer) :
    Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        (parent.loadingDialog.element as? Dialog)?.dismiss()
        ToastUtil.show(response.message)
        // Any other code keeps the screen open so the form can be corrected and sent again.
        if (response.code == 200) {
            parent.activity.finish()
        }
        // Another save may start whatever the answer was.
        parent.activity.isRealese = true
    }
}
