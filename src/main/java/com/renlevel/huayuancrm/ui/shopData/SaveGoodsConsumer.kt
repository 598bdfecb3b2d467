/*
 * Handles the main-image upload result and then saves the goods in one step, without a second
 * upload. It appends the result to the shared shopImages holder, stops with the dialog dismissed
 * if the failure marker appears, and trims the final character. It then builds the goodsSave
 * payload from the activity's fields, the spec adapter and the current detailImages list. The
 * response goes to SaveGoodsSuccessConsumer and SaveGoodsErrorConsumer, which reach the dialog and
 * activity through this object's public fields.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Dialog
import android.text.TextUtils
import android.widget.EditText

import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class SaveGoodsConsumer(
    val activity: WorkAddShopActivity,
    val shopImages: Ref.ObjectRef<String>,
    val loadingDialog: Ref.ObjectRef<Dialog>,
    val detailImages: Ref.ObjectRef<ArrayList<String>>
) : Consumer<String?> {
    override fun accept(it: String?) {
        // Appends to any text already held, so the marker check covers the combined string.
        shopImages.element += it
        if (shopImages.element.toString().contains("中文")) {
            loadingDialog.element.dismiss()
            return
        }
        // Drops the last character, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg". An empty string is
        // left as is.
        if (shopImages.element.length > 0)
            shopImages.element = shopImages.element.substring(0, shopImages.element.length - 1)

        val objectMap: MutableMap<String, Any?> = HashMap()

        var goodsIdNum = "${activity.intent.getStringExtra("goodsId")}"
        if (goodsIdNum.length > 0) {
            objectMap["goodsId"] = goodsIdNum
        } else {
            objectMap["goodsId"] = ""
        }
        objectMap["goodsName"] = activity.findViewById<EditText>(R.id.goodShopName).text.toString()
        objectMap["retailPrice"] = activity.findViewById<EditText>(R.id.goodShopPrice).text.toString()
        objectMap["goodsPhotos"] = shopImages.element
        objectMap["goodstypeId"] = activity.goodsTypeId
        objectMap["platformtypeid"] = activity.platformtypeid
        objectMap["ispayment"] = activity.ispayment
        objectMap["goodsDetailsImgs"] = detailImages.element
        objectMap["goodsDetailsMemo"] = activity.findViewById<EditText>(R.id.goodsDetailsMemo).text.toString()
        val list = java.util.ArrayList<Map<String, Any>>()
        // Throws if the adapter is null. Unlike the detail-upload path, this loop does not add to
        // activity.count.
        for (bean in activity.shopEditPriceAdapter!!.goodSpecModelList) {
            val map = HashMap<String, Any>()
            if (TextUtils.isEmpty(bean.imageUrl)) {
                map["imageUrl"] = ""
            } else {
                map["imageUrl"] = bean.imageUrl
            }
            map["price"] = bean.price
            map["specAttribute"] = bean.specAttribute
            map["specNum"] = bean.specNum
            list.add(map)
        }
        // Uses activity.count as it already stands, falling back to the trimmed et_num text when
        // it is zero or less.
        if (activity.count > 0){
            objectMap["count"] = activity.count.toString()
        } else{
            objectMap["count"] = activity.findViewById<EditText>(R.id.et_num).text.toString().trim()
        }
        objectMap["goodSpecRequestList"] = list
        Api().getInstanceGson()
            .goodsSave(Util.encodeGson(objectMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SaveGoodsSuccessConsumer(this),
                SaveGoodsErrorConsumer(this)
            )
    }
}
