/*
 * Shows a bottom sheet for sharing through WeChat and saving an image. The options are sending the
 * card image to a chat or to moments, sharing a web page, saving the card image, and closing.
 * Callers set the public string fields before showing the sheet, because the click handlers read
 * them at click time. The fragment passes itself to WechatShareManager as the event handler, and
 * each onResp call posts a points request to the server. The sheet's background and peek height
 * are adjusted only once the dialog exists.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.DeviceUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.common.views.DownLoadImageService
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import kotlin.jvm.JvmStatic

class ShareDialogFragment : BasePresenterBottomSheetDialogFragment(), WXAPIEventHandler {

    /**
     * All fields default to empty strings and are read only when a button is tapped.
     */
    var imageUrl: String = ""
    var url: String = ""
    var title: String = ""
    var content: String = ""
    /**
     * cardUrl goes to both picture shares, the web-page share and the download.
     */
    var cardUrl: String = ""
    var wechatId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_share_wx, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager is fetched once per view creation, and every click handler reuses it.
        val instance = WechatShareManager.getInstance(currentActivity)
        view.findViewById<LinearLayout>(R.id.lin_wx_share_peng).setOnClickListener {
            // 1 = share to moments
            instance.sharePicture(view.findViewById<LinearLayout>(R.id.lin_wx_share).context, cardUrl, 1, this)
        }
        view.findViewById<LinearLayout>(R.id.lin_wx_share).setOnClickListener {
            // 0 = share to a chat
            instance.sharePicture(view.findViewById<LinearLayout>(R.id.lin_wx_share).context, cardUrl, 0, this)
        }
        view.findViewById<LinearLayout>(R.id.lin_wx_share_web).setOnClickListener {
            instance.shareWebPage(view.findViewById<LinearLayout>(R.id.lin_wx_share).context, url, title, content, cardUrl, wechatId, this)
        }
        view.findViewById<LinearLayout>(R.id.down_image).setOnClickListener {
            // The sheet closes first, and the download then runs on its own thread, reporting back
            // only through toasts.
            dismiss()
            onDownLoad(cardUrl)
        }
        view.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs DownLoadImageService on a plain new thread. A bitmap success or a failure shows a
     * toast, while a file success does nothing.
     */
    private fun onDownLoad(url: String) {
        val service = DownLoadImageService(activity, url, object : DownLoadImageService.ImageDownLoadCallBack {
            override fun onDownLoadSuccess(file: File) {

            }

            override fun onDownLoadSuccess(bitmap: Bitmap) {
                ToastUtil.show("图片保存成功")
            }

            override fun onDownLoadFailed() {
                ToastUtil.show("图片保存失败")
            }
        })
        Thread(service).start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // dialog!! throws if no dialog exists. That is why this runs in onActivityCreated, after
        // the dialog is built, rather than in onCreateView.
        val view = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        view.setBackgroundResource(android.R.color.transparent)
        val from = BottomSheetBehavior.from(view)
        // A 600 dp peek height is converted to pixels for this device, so the sheet opens taller
        // than its default.
        from?.peekHeight = DeviceUtil.dpToPx(resources, 600f)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // resp is never inspected, so a cancelled or failed share also triggers the points
        // request.
        addScoreOperation(Constants.TASK_SHARE_VIDEO)
    }

    /**
     * 积分操作添加
     */
    fun addScoreOperation(code: String?) {
        val map = HashMap<String, String>()
        // A null code becomes the text "null" here rather than an empty value.
        map["code"] = code.toString()
        // Results are observed on the main thread for the toast. A non-200 code shows the server's
        // message, and errors are dropped by the empty handler.
        Api().instanceGson.addScoreOperation(Util.encodeGson(map))
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                        newMyInfoBean ->
                    if (newMyInfoBean.code != 200) {
                        ToastUtil.show(newMyInfoBean.message)
                    }
                }
            ) { throwable -> }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShareDialogFragment {
            return ShareDialogFragment()
        }
    }
}
