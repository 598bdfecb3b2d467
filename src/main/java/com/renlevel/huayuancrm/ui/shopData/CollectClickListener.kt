/*
 * Click handler that sends the product's goodsId to the collect endpoint, then handles the reply
 * on the main thread with CollectResponseConsumer or CollectErrorConsumer.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.view.View

import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.common.utiles.Util

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

class CollectClickListener(val activity: ProductDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val map = HashMap<String, String>()
        // If the "goodId" extra is missing, toString turns null into the text "null".
        map["goodsId"] = activity.intent.getStringExtra("goodId").toString()
        // Passing this lets the response consumer reach the activity through the listener.
        Api().instanceGson.goodsCollect(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(CollectResponseConsumer(this), CollectErrorConsumer)
    }
}
