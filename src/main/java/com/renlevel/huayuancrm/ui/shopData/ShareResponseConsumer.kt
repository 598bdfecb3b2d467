/*
 * Completes the share flow. On code 200 it fills the share dialog from the activity's loaded
 * product and the server's share data, shows the dialog, closes the loading dialog and records the
 * share-goods score task. Any other code closes the loading dialog and toasts the server message.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Dialog

import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsShareBean

class ShareResponseConsumer(private val parent: ShareClickConsumer, private val loadingDialog: Dialog) : io.reactivex.functions.Consumer<BaseResponse<GoodsShareBean>> {

    override fun accept(t: BaseResponse<GoodsShareBean>) {
        if (t.code == 200) {

            // The activity's result must already be loaded, or each !! here throws. Only the first
            // comma-separated photo is used, and a value with no comma is used whole.
            parent.shareDialogFragment.imageUrl = parent.activity.result!!.goodsPhotos.split(",")[0]
            parent.shareDialogFragment.title = parent.activity.result!!.goodsName
            parent.shareDialogFragment.content = ""
            // Any editAble value other than the text "0", including an empty one, turns showFlag
            // on.
            parent.shareDialogFragment.showFlag = parent.activity.result!!.editAble != "0"
            parent.shareDialogFragment.editFlag = parent.activity.result!!.editFlag
            parent.shareDialogFragment.goodsId = parent.activity.result!!.goodsId.toString()
            parent.shareDialogFragment.mainPush = parent.activity.result!!.mainPush
            parent.shareDialogFragment.url = t.result.path
            parent.shareDialogFragment.cardUrl = t.result.cardUrl
            parent.shareDialogFragment.wechatId = t.result.wechatId
            parent.shareDialogFragment.show(parent.activity.supportFragmentManager, "shareShop")
            loadingDialog.dismiss()
            parent.activity.addScoreOperation(Constants.TASK_SHARE_GOODS)
        } else {
            loadingDialog.dismiss()
            ToastUtil.show(t.message)
        }
    }

}
