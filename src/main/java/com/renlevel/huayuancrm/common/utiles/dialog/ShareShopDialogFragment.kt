/*
 * Shows a bottom sheet of actions for one product: WeChat sharing, saving the card image, and, for
 * permitted users, editing, deleting or toggling the product's main-push state. The caller fills
 * the public fields before the view is created, because onViewCreated reads them once to set row
 * visibility and labels and to wire every click listener. Share rows pass those fields to
 * WechatShareManager, with this fragment as the event handler. Delete and main-push rows call the
 * goods API and report "finish" or "mainPush" through result. onActivityCreated then styles the
 * sheet container and sets its peek height.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.DeviceUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.common.views.DownLoadImageService
import com.renlevel.huayuancrm.ui.shopData.WorkAddShopActivity
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File

class ShareShopDialogFragment : BasePresenterBottomSheetDialogFragment(), WXAPIEventHandler {
    /**
     * Called with "finish" after a successful delete and "mainPush" after a successful toggle;
     * both calls use !!, so it must be set before either action completes, or a
     * NullPointerException is thrown.
     */
    var result: Consumer<String>? = null

    /**
     * Read only in onViewCreated, so changing it after the view exists does not show or hide the
     * card row.
     */
    var showFlag = false
    var imageUrl: String = ""
    var url: String = ""
    var title: String = ""
    var content: String = ""
    var cardUrl: String = ""
    var wechatId: String = ""
    var goodsId: String = ""
    /**
     * "0" means the product is not main-pushed and any other value counts as pushed; the toggle
     * only ever writes "0" or "1".
     */
    var mainPush: String = ""
    /**
     * Only "1" shows the edit row; "0", an empty string and any other value hide it.
     */
    var editFlag: String = ""
    companion object {
        @JvmStatic
        fun newInstance(): ShareShopDialogFragment {
            return ShareShopDialogFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the layout_* attributes on the XML root are not applied.
        return inflater.inflate(R.layout.item_share_wx, null)
    }

    fun setResultItem(viewItem: Consumer<String>?) {
        result = viewItem
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shareManager = WechatShareManager.getInstance(currentActivity as Context?)
        // The "0" and else branches both hide the row, so only an exact "1" makes it visible.
        if ("0" == editFlag) {
            view.findViewById<LinearLayout>(R.id.lin_edit_shop).visibility = View.GONE
        } else if ("1" == editFlag) {
            view.findViewById<LinearLayout>(R.id.lin_edit_shop).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.lin_edit_shop).visibility = View.GONE
        }
        if (showFlag) {
            view.findViewById<LinearLayout>(R.id.share_shop_card).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.share_shop_card).visibility = View.GONE
        }
        // "0" shows the set-main-push label and icon; anything else shows the cancel label with
        // the alternate icon.
        if ("0" == mainPush) {
            view.findViewById<ImageView>(R.id.image_shop_zhu).setImageResource(R.mipmap.icon_shop_zhu)
            view.findViewById<TextView>(R.id.tv_shop_zhu).text="设置主推"
        } else {
            view.findViewById<TextView>(R.id.tv_shop_zhu).text="取消主推"
            view.findViewById<ImageView>(R.id.image_shop_zhu).setImageResource(R.mipmap.icon_shop_zhu_no)
        }
        view.findViewById<LinearLayout>(R.id.lin_wx_share_peng)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Identical to the next share row except that it passes 1 instead of 0 as the
                    // third argument; both share the image at cardUrl.
                    shareManager.sharePicture(
                        view.context,
                        cardUrl,
                        1,
                        this@ShareShopDialogFragment
                    )
                }
            })
        view.findViewById<LinearLayout>(R.id.lin_wx_share)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    shareManager.sharePicture(
                        view.context,
                        cardUrl,
                        0,
                        this@ShareShopDialogFragment
                    )
                }
            })
        view.findViewById<LinearLayout>(R.id.lin_wx_share_web)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Shares a link card built from url, title, content and imageUrl, with
                    // wechatId passed along as well.
                    shareManager.shareWebPage(
                        view.context,
                        url,
                        title, content,
                        imageUrl,
                        wechatId, this@ShareShopDialogFragment
                    )
                }
            })
        view.findViewById<LinearLayout>(R.id.down_image)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The sheet closes first, and the download then runs on its own thread, so the
                    // result toasts appear after the dialog is gone.
                    dismiss()
                    onDownLoad(cardUrl)
                }

            })
        view.findViewById<TextView>(R.id.tv_finish)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dismiss()
                }

            })
        view.findViewById<LinearLayout>(R.id.lin_edit_shop)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Edit and delete both check the same APP_GOODS_SAVE right; without it the
                    // click does nothing and gives no message.
                    if (CommonAppConfig.getRight(null, Constants.APP_GOODS_SAVE)) {
                        dismiss()
                        WorkAddShopActivity.open(currentActivity as Context, goodsId)
                    }
                }

            })
        view.findViewById<LinearLayout>(R.id.lin_del_shop)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (CommonAppConfig.getRight(null, Constants.APP_GOODS_SAVE)) {
                        // The request is sent only from the confirm callback; the cancel callback
                        // is empty and leaves the dialog open.
                        AlertDialogUtil().show(currentActivity as Context, "提示",
                            "删除后产品将不可找回？",
                            Consumer {
                                val map = java.util.HashMap<String, String>()
                                map["goodsId"] = goodsId
                                // The body is the gson-encoded map with goodsId only. Results are
                                // observed on the main thread so that dismiss and the toast touch
                                // the UI safely from the callback.
                                Api().getInstanceGson().goodsRemove(Util.encodeGson(map))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Consumer { response: BaseResponse<Any> ->
                                        if (response.code == 200) {
                                            // On 200 the sheet closes before the listener is told
                                            // "finish"; any other code shows the server message
                                            // and keeps the sheet open.
                                            dismiss()
                                            result!!.accept("finish")
                                        } else {
                                            ToastUtil.show(response.message)
                                        }
                                    })
                                    { }
                            }, Consumer { })
                    }

                }

            })
        view.findViewById<LinearLayout>(R.id.lin_shop_zhu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The state is flipped before the request, so the new value is what gets sent.
                // Example: "0" becomes "1", and the request asks for main push "1".
                if ("0" == mainPush) {
                    mainPush="1"
                } else {
                    mainPush="0"
                }
                var requestMap = java.util.HashMap<String, String>()
                requestMap.put("goodsId", goodsId)
                requestMap.put("mainPush", mainPush)
                Api()
                    .getInstanceGson()
                    .goodsMainPush(Util.encodeGson(requestMap))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response: BaseResponse<Any> ->
                        if (response.code == 200) {
                            // Look up in the fragment's root view, not the clicked row
                            val rootView = this@ShareShopDialogFragment.view!!
                            // Looked up again at response time, so the label reflects the flipped
                            // value; in the example, "1" is not "0", so the cancel text and
                            // alternate icon are shown.
                            if ("0" == mainPush) {
                                rootView.findViewById<ImageView>(R.id.image_shop_zhu).setImageResource(R.mipmap.icon_shop_zhu)
                                rootView.findViewById<TextView>(R.id.tv_shop_zhu).text="设置主推"
                            } else {
                                rootView.findViewById<TextView>(R.id.tv_shop_zhu).text="取消主推"
                                rootView.findViewById<ImageView>(R.id.image_shop_zhu).setImageResource(R.mipmap.icon_shop_zhu_no)
                            }
                            result!!.accept("mainPush")
                        } else {
                            // A non-200 code undoes the optimistic flip, returning "1" to "0" in
                            // the example, so the next click sends the same request again.
                            mainPush = if ("0" == mainPush) "1" else "0"
                            ToastUtil.show(response.message)
                        }
                    })
                    { mainPush = if ("0" == mainPush) "1" else "0" }
            }

        })
    }

    /**
     * Starts the image save for the given URL and reports only through toasts; the File success
     * callback is left empty, so only the Bitmap success callback shows a message.
     */
    private fun onDownLoad(url: String) {
        val imageDownLoadService = DownLoadImageService(
            activity,
            url,
            object : DownLoadImageService.ImageDownLoadCallBack {
                override fun onDownLoadSuccess(file: File) {}
                override fun onDownLoadSuccess(bitmap: Bitmap) {
                    ToastUtil.show("图片保存成功")
                }

                override fun onDownLoadFailed() {
                    // 图片保存失败
                    ToastUtil.show("图片保存失败")
                }
            })
        // This is Kotlin's run scope function, not Runnable.run, so the only work done here is
        // starting a new Thread that executes the service.
        imageDownLoadService.run {
            Thread(imageDownLoadService).start()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getDialog() is null unless the fragment is showing as a dialog; this fails fast in that
        // case.
        val bottomSheetDialog = dialog ?: throw NullPointerException()
        val bottomSheet = (bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet))!!
        // Clears the material container's background so that the inflated layout's own background
        // and shape show through.
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from<View>(bottomSheet!!)
        // A 600dp peek height, converted to pixels for this device, lets the sheet open tall
        // instead of at the default collapsed height.
        behavior?.peekHeight = DeviceUtil.dpToPx(getResources(), 600f)
    }

    /**
     * The WeChat request and response callbacks are empty, so share outcomes produce no feedback
     * from this sheet.
     */
    override fun onReq(baseReq: BaseReq?) {
    }

    override fun onResp(baseResp: BaseResp?) {
    }

}
