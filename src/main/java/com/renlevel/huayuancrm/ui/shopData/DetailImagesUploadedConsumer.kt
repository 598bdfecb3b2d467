/*
 * Final stage of the two-upload save. It takes the comma-separated result of the detail-image
 * upload and adds each piece to the detail list shared through the SaveImagesConsumer parent. It
 * then builds the goods payload from the activity's fields and its spec adapter, and posts it with
 * goodsSave. The parent's Ref holders carry shopImages, detailImages and the loading dialog
 * between stages, so shopImages is already trimmed when this runs.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.text.TextUtils
import android.util.Log
import android.widget.EditText

import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class DetailImagesUploadedConsumer(private val parent: SaveImagesConsumer) : Consumer<String?> {
    override fun accept(it: String?) {
        // A null result throws here. A result containing the marker closes the dialog and sends no
        // save request.
        if (it!!.contains("中文")) {
            parent.loadingDialog.element.dismiss()
            return
        }
        // "u1,u2" adds two entries to the shared detail list.
        var urls = it.split(",")
        for (s in urls) {
            parent.detailImages.element.add(s)
        }

        val objectMap: MutableMap<String, Any?> = HashMap()

        // A missing extra becomes the text "null", so the empty branch runs only for an extra that
        // is present but empty.
        var goodsIdNum = "${parent.activity.intent.getStringExtra("goodsId")}"
        if (goodsIdNum.length > 0) {
            objectMap["goodsId"] = goodsIdNum
        } else {
            objectMap["goodsId"] = ""
        }
        objectMap["goodsName"] = parent.activity.findViewById<EditText>(R.id.goodShopName).text.toString()
        objectMap["retailPrice"] = parent.activity.findViewById<EditText>(R.id.goodShopPrice).text.toString()
        objectMap["goodsPhotos"] = parent.shopImages.element
        objectMap["goodstypeId"] = parent.activity.goodsTypeId
        objectMap["platformtypeid"] = parent.activity.platformtypeid
        objectMap["ispayment"] = parent.activity.ispayment
        objectMap["goodsDetailsImgs"] = parent.detailImages.element
        objectMap["goodsDetailsMemo"] = parent.activity.findViewById<EditText>(R.id.goodsDetailsMemo).text.toString()
        val list = java.util.ArrayList<Map<String, Any>>()
        // Throws if the adapter is null. Each spec becomes one map, and a blank imageUrl is sent
        // as "".
        for (bean in parent.activity.shopEditPriceAdapter!!.goodSpecModelList) {
            val map = HashMap<String, Any>()
            if (TextUtils.isEmpty(bean.imageUrl)) {
                map["imageUrl"] = ""
            } else {
                map["imageUrl"] = bean.imageUrl
            }
            map["price"] = bean.price
            map["specAttribute"] = bean.specAttribute
            map["specNum"] = bean.specNum
            // Adds to activity.count without resetting it first, so specNum "2" and "3" add 5. A
            // non-numeric specNum throws NumberFormatException.
            parent.activity.count +=  bean.specNum.toInt()
            list.add(map)
        }
        // A positive summed count wins. Otherwise the trimmed et_num text is sent.
        if (parent.activity.count > 0){
            objectMap["count"] = parent.activity.count.toString()
        } else{
            objectMap["count"] = parent.activity.findViewById<EditText>(R.id.et_num).text.toString().trim()
        }
        objectMap["goodSpecRequestList"] = list
        // Results arrive on the main thread. Code 200 finishes the activity, and any other code
        // only shows the message.
        Api().getInstanceGson()
            .goodsSave(Util.encodeGson(objectMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    parent.loadingDialog.element.dismiss()
                    if (it.code == 200) {
                        parent.activity.finish()
                        ToastUtil.show(it.message)
                    } else {
                        ToastUtil.show(it.message)
                    }
                    Log.d("testa", "1")
                    // isRealese is set on both success and error so another save can proceed.
                    parent.activity.isRealese = true
                },
                {
                    parent.loadingDialog.element.dismiss()
                    Log.d("test", "" + it.message + "1" + it.toString())
                    parent.activity.isRealese = true
                }
            )
    }
}
