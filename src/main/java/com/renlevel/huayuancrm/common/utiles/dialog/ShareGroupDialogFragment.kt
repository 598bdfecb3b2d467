/*
 * A bottom sheet for one group: it fetches share data for that group at a given price, and from it
 * the user can share the returned card image or web link through WechatShareManager, save the card
 * image, or change the price. onViewCreated wires the buttons and then calls getShare, which fills
 * cardUrl, imageUrl, title, url and content from the response. The share handlers read those
 * fields when tapped, so until the response lands they still hold earlier values.
 * onActivityCreated then restyles the sheet container.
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
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.common.views.DownLoadImageService
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.util.HashMap

class ShareGroupDialogFragment : BasePresenterBottomSheetDialogFragment(), WXAPIEventHandler {
    /**
     * Set by the caller, then overwritten with shareImg each time getShare succeeds.
     */
    var imageUrl = ""
    /**
     * Shown in tv_price and sent with getShare; replaced only by a value that parses as a Double.
     */
    var price = ""
    /**
     * Sent unchanged as the groupId key of every groupshare request.
     */
    var groupId = ""

    /**
     * These four and cardUrl stay empty until a groupshare call returns code 200.
     */
    var url = ""
    var title = ""
    var content = ""
    var cardUrl = ""
    var wechatId = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.item_share_wx_group, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shareManager = WechatShareManager.getInstance(currentActivity)
        view.findViewById<LinearLayout>(R.id.lin_wx_share_peng).setOnClickListener {
            // The lin_wx_share_peng button passes 1 and lin_wx_share passes 0; both send the
            // current cardUrl.
            shareManager.sharePicture(view.findViewById<LinearLayout>(R.id.lin_wx_share).getContext(), cardUrl, 1, this)
        }
        view.findViewById<LinearLayout>(R.id.lin_wx_share).setOnClickListener {
            shareManager.sharePicture(view.findViewById<LinearLayout>(R.id.lin_wx_share).getContext(), cardUrl, 0, this)
        }
        view.findViewById<LinearLayout>(R.id.lin_wx_share_web).setOnClickListener {
            shareManager.shareWeb(currentActivity, imageUrl, content, title, url, 0, this)
        }
        view.findViewById<LinearLayout>(R.id.lin_wx_share_web_peng).setOnClickListener {
            shareManager.shareWeb(currentActivity, imageUrl, content, title, url, 1, this)
        }
        view.findViewById<LinearLayout>(R.id.down_image).setOnClickListener {
            // The sheet closes first; cardUrl is passed in as a value, so the download does not
            // depend on this fragment staying attached.
            dismiss()
            onDownLoad(cardUrl)
        }
        view.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_price).text = price

        view.findViewById<TextView>(R.id.update).setOnClickListener {
            // The input box starts blank when the price equals 0.0 by Util.equalDouble, and
            // otherwise shows the current price.
            AlertDialogUtil().showEditPrice(view.findViewById<TextView>(R.id.update).context, "提示", "请输入零售价",
                if (Util.equalDouble(0.0, price.toDouble())) "" else "" + price,
                Consumer<String> {
                    try {
                        // Passing through Double normalises the text, so "12" is stored and shown
                        // as "12.0"; text that won't parse throws and leaves price unchanged.
                        price = it.toDouble().toString()
                        view.findViewById<TextView>(R.id.tv_price).text = price
                        // Share data is fetched again so that the card and link match the new
                        // price.
                        getShare()

                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        ToastUtil.show("请输入正确的价格")
                    }
                }, Consumer<String> {

            })
        }

        getShare()
    }

    internal fun getShare() {
        // The loading dialog is hidden on both the success and error paths.
        var loadingDialog = LoadingDialog.showDialog(currentActivity)
        val map = HashMap<String, String>()
        map["groupId"] = groupId
        map["price"] = price
        // The body is the groupId/price map encoded by Util.encodeGson; results are observed on
        // the main thread, where the fields and toasts are updated.
        Api().getInstanceGson().groupshare(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.code == 200) {
                        cardUrl = it.result.cardUrl
                        imageUrl = it.result.shareImg
                        title = it.result.shareTitle
                        url = it.result.shareUrl
                        content = it.result.shareSubTitle
                    } else ToastUtil.show(it.message)
                    LoadingDialog.hide()
                },
                {
                    ToastUtil.show("程序出现异常！")
                    LoadingDialog.hide()
                    // A failed request also closes the sheet.
                    dismiss()
                }
            )
    }


    /**
     * The download runs on a new plain thread; only the Bitmap success and the failure callbacks
     * give feedback.
     */
    private fun onDownLoad(url: String) {
        var util = DownLoadImageService(activity, url,
            object : DownLoadImageService.ImageDownLoadCallBack {
                override fun onDownLoadSuccess(bitmap: Bitmap) {
                    ToastUtil.show("图片保存成功")
                }

                override fun onDownLoadSuccess(file: File) {
                }

                override fun onDownLoadFailed() {
                    ToastUtil.show("图片保存失败")
                }
            })
        val thread = Thread(util)
        thread.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // design_bottom_sheet is the Material bottom sheet container; clearing its background lets
        // the inflated layout's own background show.
        val view = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        view.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(view!!)
        // Sets a 600dp peek height, converted to pixels for the current screen density.
        behavior?.setPeekHeight(DeviceUtil.dpToPx(resources, 600F))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShareGroupDialogFragment {
            return ShareGroupDialogFragment().apply {
            }
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
    }

}
