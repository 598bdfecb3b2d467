/*
 * Applies a collect reply to the product screen. On code 200 it flips the activity's collectFlag
 * and swaps the collection icon to match; any other code shows the server message as a toast.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.widget.ImageView

import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil

import io.reactivex.functions.Consumer

class CollectResponseConsumer(private val parent: CollectClickListener) : Consumer<BaseResponse<Any>> {
    override fun accept(t: BaseResponse<Any>?) {
        if (200 == t!!.code) {
            // Only 0 maps to 1 and every other value maps to 0, so a flag of 1 goes to 0 and
            // returns to 1 on the next success.
            parent.activity.collectFlag = if (parent.activity.collectFlag == 0) 1 else 0
            if (parent.activity.collectFlag == 0) {
                parent.activity.findViewById<ImageView>(R.id.image_collection).setImageResource(R.mipmap.icon_product_add_collection)
            } else {
                parent.activity.findViewById<ImageView>(R.id.image_collection).setImageResource(R.mipmap.icon_product_add_collection_select)
                // Only a move into the collected state records the score task; removing a
                // collection records nothing.
                parent.activity.addScoreOperation(Constants.TASK_COLLECTION_GOODS)
            }
        } else {
            ToastUtil.show(t.message)
        }
    }
}
