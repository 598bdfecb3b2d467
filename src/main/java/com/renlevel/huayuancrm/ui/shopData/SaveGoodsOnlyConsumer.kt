/*
 * Runs when the detail-image upload finishes: it appends the new image URLs to the detail list,
 * reads the rest of the goods form straight from the activity's views and fields, and posts one
 * goodsSave request. Its success and error consumers each receive this instance.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.text.TextUtils
import android.widget.EditText

import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Saves the goods once only the detail images had to be uploaded.
 */
class SaveGoodsOnlyConsumer(
    val activity: WorkAddShopActivity,
    /** Main photos, comma-joined, as already uploaded. */
    private val shopImages: String,
    /** Detail images already on the server; the uploaded ones are added after them. */
    private val detailImages: ArrayList<String>
) : Consumer<String?> {
    override fun accept(uploaded: String?) {
        // The uploader reports a failure as a message containing "中文"; nothing is saved then.
        if (uploaded == null || uploaded.contains("中文")) {
            // Resetting isRealese lets the user press save again after a failed upload.
            activity.isRealese = true
            return
        }
        // Empty pieces are skipped: an answer of "a.jpg,,b.jpg," adds a.jpg and b.jpg after the
        // existing detail images, changing the list passed in.
        for (url in uploaded.split(",")) {
            if (url.isNotEmpty()) {
                detailImages.add(url)
            }
        }

        // Every value is read when the upload answers, so edits made during the upload are saved
        // too. For count, a screen value of 5 is sent as "5" whatever was typed, while 0 sends the
        // typed field trimmed, so " 12 " becomes "12".
        val map: MutableMap<String, Any?> = HashMap()
        map["goodsId"] = activity.intent.getStringExtra("goodsId").orEmpty()
        map["goodsName"] = activity.findViewById<EditText>(R.id.goodShopName).text.toString()
        map["retailPrice"] = activity.findViewById<EditText>(R.id.goodShopPrice).text.toString()
        map["goodsPhotos"] = shopImages
        map["goodstypeId"] = activity.goodsTypeId
        map["platformtypeid"] = activity.platformtypeid
        map["ispayment"] = activity.ispayment
        map["goodsDetailsImgs"] = detailImages
        map["goodsDetailsMemo"] = activity.findViewById<EditText>(R.id.goodsDetailsMemo).text.toString()
        val specs = ArrayList<Map<String, Any?>>()
        // Without a spec adapter or spec list an empty goodSpecRequestList is sent; a spec image
        // that is null or empty is sent as an empty string.
        activity.shopEditPriceAdapter?.goodSpecModelList?.forEach {
            val spec: MutableMap<String, Any?> = HashMap()
            spec["imageUrl"] = if (TextUtils.isEmpty(it.imageUrl)) "" else it.imageUrl
            spec["price"] = it.price
            spec["specAttribute"] = it.specAttribute
            spec["specNum"] = it.specNum
            specs.add(spec)
        }
        // A stock count kept on the screen wins over the typed one, as in the screen's own save.
        map["count"] = if (activity.count > 0) activity.count.toString()
        else activity.findViewById<EditText>(R.id.et_num).text.toString().trim()
        map["goodSpecRequestList"] = specs

        Api().getInstanceGson()
            .goodsSave(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveGoodsOnlySuccessConsumer(this), SaveGoodsOnlyErrorConsumer(this))
    }
}
