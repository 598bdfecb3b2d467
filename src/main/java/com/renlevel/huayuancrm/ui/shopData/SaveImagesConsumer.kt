/*
 * First stage of the two-upload save. It appends the main-image upload result to shopImages and
 * stops with the dialog dismissed on the failure marker. Otherwise it trims the final character
 * and uploads the detail images from listDetailPath, passing DetailImagesUploadedConsumer with
 * this object as parent.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Dialog

import com.renlevel.huayuancrm.common.utiles.Util

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class SaveImagesConsumer(
    val activity: WorkAddShopActivity,
    val shopImages: Ref.ObjectRef<String>,
    val loadingDialog: Ref.ObjectRef<Dialog>,
    val listDetailPath: Ref.ObjectRef<ArrayList<com.yxd.imagepickers.bean.ImageItem>>,
    val detailImages: Ref.ObjectRef<ArrayList<String>>
) : Consumer<String?> {
    override fun accept(it: String?) {
        shopImages.element += it
        // a failed upload is marked by "中文" in the result
        if (shopImages.element.toString().contains("中文")) {
            loadingDialog.element.dismiss()
            return
        }
        // Drops the last character, so "a,b," becomes "a,b".
        if (shopImages.element.length > 0)
            shopImages.element = shopImages.element.substring(0, shopImages.element.length - 1)
        Util.setImageGoods(
            listDetailPath.element,
            DetailImagesUploadedConsumer(this)
        )
    }
}
