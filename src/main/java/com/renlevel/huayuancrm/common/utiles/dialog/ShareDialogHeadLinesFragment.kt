/*
 * A bottom-sheet dialog lets the user pick whether their name, phone and WeChat code go into a
 * shared article. It then asks the server for share data and either copies the link, shares a web
 * card, or shares a generated picture through WechatShareManager. The selected state of the three
 * toggle TextViews is the only state the click handlers share, and each handler reads it at the
 * moment of the tap. The fragment passes itself as the WeChat callback, so onResp later reports
 * forward and popularity statistics. Callers must set articleId after newInstance and before any
 * tap, because every request sends it.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.renlevel.huayuancrm.ui.home.headlines.bean.LeadDetailShareBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShareDialogHeadLinesFragment : BasePresenterBottomSheetDialogFragment(), WXAPIEventHandler {
    var request: LeadDetailShareBean? = null
    /**
     * Sent as "articleId" in every request this dialog makes; while it keeps its empty default,
     * the server receives an empty id.
     */
    var articleId = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_share_headlines, null)
    }

    companion object {
        /**
         * Takes no arguments, so the article id is not in the fragment's arguments and has to be
         * assigned to articleId by hand.
         */
        @JvmStatic
        fun newInstance() = ShareDialogHeadLinesFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up once and captured by the four share handlers below, so they all use the same
        // manager.
        val instance =
            WechatShareManager.getInstance(currentActivity)
        // View selection doubles as the include flag; the defaults are name on, phone on, WeChat
        // code off, which a tap sends as hasName "1", hasTel "1", hasWxcode "0".
        requireView().findViewById<TextView>(R.id.tv_name).isSelected = true
        requireView().findViewById<TextView>(R.id.tv_phone).isSelected = true
        requireView().findViewById<TextView>(R.id.tv_wx).isSelected = false
        // Each toggle just inverts its own selected state; nothing here ties one toggle to
        // another.
        requireView().findViewById<TextView>(R.id.tv_wx).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_wx).isSelected =
                !requireView().findViewById<TextView>(
                    R.id.tv_wx
                ).isSelected
        }
        requireView().findViewById<TextView>(R.id.tv_phone).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_phone).isSelected =
                !requireView().findViewById<TextView>(
                    R.id.tv_phone
                ).isSelected
        }
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_name).isSelected =
                !requireView().findViewById<TextView>(
                    R.id.tv_name
                ).isSelected
        }

        requireView().findViewById<LinearLayout>(R.id.copy_link).setOnClickListener {
            //复制分享链接
            val token = HashMap<String, Any>()
            // Copying the link asks for name, phone and WeChat code ("1" or "0") according to
            // the toggle states.
            token.put("articleId", articleId)
            token.put("hasName", if (requireView().findViewById<TextView>(R.id.tv_name).isSelected) "1" else "0")
            token.put("hasTel", if (requireView().findViewById<TextView>(R.id.tv_phone).isSelected) "1" else "0")
            token.put("hasWxcode", if (requireView().findViewById<TextView>(R.id.tv_wx).isSelected) "1" else "0")
            // The result is delivered on the main thread because the callback touches the
            // clipboard and shows toasts; the error callback is empty, so no message appears for
            // it.
            Api().instanceGson.leadDetailShare(Util.encodeGson(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    { response ->
                        if (response.code == 200) {
                              // Only the link is used here, and copying reports no score task,
                              // unlike the share buttons.
                              copy(response.result.shareUrl)
                        } else {
                            ToastUtil.show(response.message)
                        }
                    }, { err ->
                    }
                )


        }

        // Same flag map as the copy action, but on a 200 response the web card is shared with
        // scene argument 1, and TASK_SHARE_ARTICLE is reported only after that success.
        requireView().findViewById<LinearLayout>(R.id.lin_wx_share_peng)
            .setOnClickListener {
                //分享
                val token = HashMap<String, Any>()
                token.put("articleId", articleId)
                token.put(
                    "hasName",
                    if (requireView().findViewById<TextView>(R.id.tv_name).isSelected)
                        "1" else "0"
                )
                token.put(
                    "hasTel",
                    if (requireView().findViewById<TextView>(R.id.tv_phone).isSelected)
                        "1" else "0"
                )
                token.put(
                    "hasWxcode",
                    if (requireView().findViewById<TextView>(R.id.tv_wx).isSelected)
                        "1" else "0"
                )
                Api().instanceGson.leadDetailShare(Util.encodeGson(token))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(

                        { response ->
                            if (response.code == 200) {
                                // Passing this as the handler is what routes the WeChat result
                                // back to onResp.
                                instance
                                    .shareWeb(
                                        currentActivity,
                                        response.result.shareImg,
                                        response.result.shareSubTitle,
                                        response.result.shareTitle,
                                        response.result.shareUrl,
                                        1,
                                        this
                                    )
                                addScoreOperation(Constants.TASK_SHARE_ARTICLE)
                            } else {
                                ToastUtil.show(response.message)
                            }
                        }, { err ->
                        })

            }
        // Shares the same web card with scene argument 0, the only difference in the request from
        // the button above.
        requireView().findViewById<LinearLayout>(R
            .id.lin_wx_share).setOnClickListener {//微信

            //分享
            val token = HashMap<String, Any>()
            token.put("articleId", articleId)

            token.put(
                "hasName",
                if (requireView().findViewById<TextView>(R.id.tv_name).isSelected)
                    "1" else "0"
            )
            token.put(
                "hasTel",
                if (requireView().findViewById<TextView>(R.id.tv_phone).isSelected)
                    "1" else "0"
            )
            token.put(
                "hasWxcode",
                if (requireView().findViewById<TextView>(R.id.tv_wx).isSelected)
                    "1" else "0"
            )
            Api().instanceGson.leadDetailShare(Util.encodeGson(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    { response ->
                        if (response.code == 200) {
                            instance
                                .shareWeb(
                                    currentActivity,
                                    response.result.shareImg,
                                    response.result.shareSubTitle,
                                    response.result.shareTitle,
                                    response.result.shareUrl,
                                    0,
                                    this
                                )
                        } else {
                            ToastUtil.show(response.message)
                        }
                    }, { err ->
                    }
                )
            // Unlike the handler above, this runs right after subscribing and outside the response
            // callback, so the score task is reported whether or not the share request succeeds.
            addScoreOperation(Constants.TASK_SHARE_ARTICLE)

        }
        // Uses leadBill instead of leadDetailShare; its result carries a bill image that is shared
        // as a picture with scene argument 0, and TASK_FORWARD_CARD is reported on success.
        requireView().findViewById<LinearLayout>(R.id.down_image).setOnClickListener {//分享图片


            val token = HashMap<String, Any>()
            token.put("articleId", articleId)

            token.put(
                "hasName",
                if (requireView().findViewById<TextView>(R
                        .id.tv_name).isSelected
                )
                    "1" else "0"
            )
            token.put(
                "hasTel",
                if (requireView().findViewById<TextView>(R.id.tv_phone).isSelected)
                    "1" else "0"
            )
            token.put(
                "hasWxcode",
                if (requireView().findViewById<TextView>(R.id.tv_wx).isSelected)
                    "1" else "0"
            )
            Api().instanceGson.leadBill(Util.encodeGson(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    { response ->
                        if (response.code == 200) {
                            instance
                                .sharePicture(
                                    currentActivity,
                                    response.result.bill,
                                    0,
                                    this
                                );
                            addScoreOperation(Constants.TASK_FORWARD_CARD)
                        } else {
                            ToastUtil.show(response.message)
                        }
                    }, { err ->
                    }
                )

        }
        // Mirror of the picture share above with scene argument 1 and the same success-only
        // TASK_FORWARD_CARD report.
        requireView().findViewById<LinearLayout>(R.id.down_image_peng)
            .setOnClickListener { //分享图片
                val token = HashMap<String, Any>()
                token.put("articleId", articleId)

                token.put(
                    "hasName",
                    if (requireView().findViewById<TextView>(R.id.tv_name)
                            .isSelected
                    ) "1" else "0"
                )
                token.put(
                    "hasTel",
                    if (requireView().findViewById<TextView>(R.id.tv_phone)
                            .isSelected
                    ) "1" else "0"
                )
                token.put(
                    "hasWxcode",
                    if (requireView().findViewById<TextView>(R.id.tv_wx).isSelected)
                        "1" else "0"
                )
                Api().instanceGson.leadBill(Util.encodeGson(token))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(

                        { response ->
                            if (response.code == 200) {
                                instance
                                    .sharePicture(
                                        currentActivity,
                                        response.result.bill, 1,
                                        this
                                    );
                                addScoreOperation(Constants.TASK_FORWARD_CARD)
                            } else {
                                ToastUtil.show(response.message)
                            }
                        }, { err ->
                        }
                    )

            }
    }

    /**
     * Called back by the share manager after a WeChat share; it reads the toggle state from the
     * view, so the flags are sent as false if the view has already been destroyed when the
     * response arrives.
     */
    override fun onResp(resp: BaseResp) {
        //转发后统计
        val token = HashMap<String, Any>()
        token.put("articleId", articleId)
        // Here the flags are Booleans, whereas the click handlers send the strings "1" and "0" for
        // the same keys.
        token.put("hasName", view?.findViewById<TextView>(R.id.tv_name)?.isSelected == true)
        token.put("hasTel", view?.findViewById<TextView>(R.id.tv_phone)?.isSelected == true)
        token.put("hasWxcode", view?.findViewById<TextView>(R.id.tv_wx)?.isSelected == true)

        // Fire-and-forget: subscribed on the io scheduler with empty callbacks, so neither the
        // result nor a failure is shown to the user.
        Api().instanceGson.leadForward(Util.encodeGson(token))
            .subscribeOn(
                Schedulers.io())
            .subscribe({
            }, {
            })
        //热门统计
        val token1 = HashMap<String, Any>()
        token1.put("articleId", articleId)
        // A second report for the same article that carries only the id, not the toggle flags.
        Api().instanceGson.leadDynamic(Util.encodeGson(token1))
            .subscribeOn(
                Schedulers.io())
            .subscribe({
            }, {
            })
    }

    /**
     * Requests coming from WeChat are ignored; only share responses are handled.
     */
    override fun onReq(req: BaseReq?) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists only when the fragment is shown as a dialog; if it is null here, !!
        // throws a NullPointerException.
        val dialog = dialog!!
        // design_bottom_sheet is the container that the Material bottom sheet dialog wraps around
        // this layout, and clearing its background leaves only the inflated layout's own
        // background visible.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        if (null != bottomSheetBehavior) {
            // Raises the collapsed height to 600 dp, converted to pixels for the current screen,
            // so the sheet opens taller than its default peek.
            bottomSheetBehavior.setPeekHeight(DeviceUtil.dpToPx(resources, 600f))
        }
    }

    /**
     * 复制
     */
    fun copy(copyStr: String) {
        //获取剪贴板管理器：
        try {
            // If activity is null, the as-cast of null to a non-null ClipboardManager throws
            // inside the try, so the user sees the failure toast instead of a crash.
            val cm =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText("Label", copyStr)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            // Shown only after setPrimaryClip returns without throwing.
            ToastUtil.show("复制成功")
        } catch (e: Exception) {
            ToastUtil.show("复制失败")
        }
    }

    /**
     * 上报积分任务
     * @param code String TASK_SHARE_ARTICLE 分享
    @param code String TASK_FORWARD_CARD 转发
     * */
    fun addScoreOperation(code: String) {
        // Reports one score task by code; the two callers pass TASK_SHARE_ARTICLE for web shares
        // and TASK_FORWARD_CARD for picture shares.
        val token = HashMap<String, Any>()
        token.put("code", code.toString())

        // A 200 response is silent, any other code shows the server's message, and a failed
        // request does nothing.
        Api().instanceGson.addScoreOperation(Util.encodeGson(token))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(

                { response ->
                    if (response.code == 200) {


                    } else {
                        ToastUtil.show(response.message)
                    }
                }, { err ->
                }
            )

    }
}
