/*
 * Reacts to a share trigger by showing a loading dialog and then requesting share data for the
 * product whose goodsId comes from the activity's intent. On the main thread, a reply goes to
 * ShareResponseConsumer and a failure goes to ShareErrorConsumer. Both get the same loading
 * dialog, so whichever one runs can dismiss it.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity

import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.common.utiles.dialog.ShareShopDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap

class ShareClickConsumer(val activity: ProductDetailsActivity, val shareDialogFragment: ShareShopDialogFragment) : Consumer<Any> {
    /**
     * The emitted value is ignored; only the fact that an event arrived matters.
     */
    override fun accept(t: Any?) {
        val loadingDialog = LoadingDialog.showDialog(activity.currentActivity as Activity)
        val map = HashMap<String, String>()
        // If the extra is missing, this sends the text "null".
        map["goodsId"] = activity.intent.getStringExtra("goodId").toString()
        Api().instanceGson.goodsShare(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(ShareResponseConsumer(this, loadingDialog), ShareErrorConsumer(loadingDialog))
    }

}
