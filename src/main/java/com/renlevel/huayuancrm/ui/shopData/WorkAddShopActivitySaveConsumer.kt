/*
 * Handles the result of the detail-image upload, which arrives as one comma-separated string, by
 * appending its pieces to the shared detail-image list. It then reads the add-goods screen's
 * fields and the spec adapter into a map and posts the map with goodsSave. The Ref.ObjectRef
 * holders carry the loading dialog, the detail-image list and the shop-image string, and the
 * caller must fill them before this runs. The response is observed on the main thread and passed
 * to the success and error consumers, which receive this instance.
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

/**
 * 开始保存
 */
internal class WorkAddShopActivitySaveConsumer(
    val activity: WorkAddShopActivity,
    val loadingDialog: Ref.ObjectRef<*>,
    private val detailImages: Ref.ObjectRef<*>,
    private val shopImages: Ref.ObjectRef<*>
) : Consumer<String> {

    override fun accept(s: String) {
        val split = s.split(",")
        // If the result contains this marker text, the dialog is closed and nothing is saved.
        if (s.contains("中文")){
            (loadingDialog.element as Dialog).dismiss()
            return
        }
        // Each comma piece is added as is, so "a,,b" adds three entries, one of them empty.
        for (f in split) {
            (detailImages.element as java.util.ArrayList<String>).add(f)
        }
        val commonModel = HashMap<String, Any?>()
        val goodsId = activity.getIntent().getStringExtra("goodsId").orEmpty()
        // The goodsId key is always sent, as "" when the intent carries none.
        if (goodsId.length > 0) commonModel["goodsId"] = goodsId else commonModel["goodsId"] = ""
        val goodShopName =
            activity.findViewById<EditText>(R.id.goodShopName).text.toString()
        commonModel["goodsName"] = goodShopName
        val goodShopPrice =
            activity.findViewById<EditText>(R.id.goodShopPrice).text.toString()
        commonModel["retailPrice"] = goodShopPrice
        // Throws ClassCastException unless the caller stored a String here.
        commonModel["goodsPhotos"] = shopImages.element as String
        commonModel["goodstypeId"] = activity.goodsTypeId
        commonModel["platformtypeid"] = activity.platformtypeid
        commonModel["ispayment"] = activity.ispayment
        commonModel["goodsDetailsImgs"] = detailImages.element as java.util.ArrayList<*>
        val textStr =
            activity.findViewById<EditText>(R.id.goodsDetailsMemo).text.toString()
        commonModel["goodsDetailsMemo"] = textStr
        val list2 = java.util.ArrayList<Any>()
        // Throws if the activity has not yet set its spec adapter.
        val goodSpecModelList = activity.shopEditPriceAdapter!!.getGoodSpecModelList()
        for (model in goodSpecModelList) {
            val specModel = HashMap<String, Any?>()
            // A null or empty imageUrl is sent as "".
            if (TextUtils.isEmpty(model.imageUrl)) {
                specModel["imageUrl"] = ""
            } else {
                specModel["imageUrl"] = model.imageUrl
            }
            specModel["price"] = model.price
            specModel["specAttribute"] = model.specAttribute
            specModel["specNum"] = model.specNum
            list2.add(specModel)
        }
        // A positive activity.count wins over the typed quantity: count 3 sends "3" whatever
        // et_num holds.
        if (activity.count > 0) {
            commonModel["count"] = activity.count.toString()
        } else {
            val numStr =
                activity.findViewById<EditText>(R.id.et_num).text.toString()
            commonModel["count"] = numStr.trim().toString()
        }
        commonModel["goodSpecRequestList"] = list2
        var body = Api().getInstanceGson().goodsSave(Util.encodeGson(commonModel))
        body.observeOn(AndroidSchedulers.mainThread()).subscribe(
            WorkAddShopActivitySaveSuccess(this),
            WorkAddShopActivitySaveError(this)
        )
    }
}
