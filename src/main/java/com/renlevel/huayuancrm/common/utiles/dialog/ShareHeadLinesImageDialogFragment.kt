/*
 * A bottom sheet that shares one image, cardUrl, through WechatShareManager, with two share
 * buttons and a close button. The caller must set cardUrl, because each share reads it when
 * tapped. onActivityCreated makes the sheet container transparent and sets its peek height.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.utiles.DeviceUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class ShareHeadLinesImageDialogFragment : BasePresenterBottomSheetDialogFragment(), WXAPIEventHandler {

    /**
     * Empty unless the caller sets it; read at tap time by both share buttons.
     */
    var cardUrl = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.item_share_headlines_image, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shareManager = WechatShareManager.getInstance(currentActivity)
        view.findViewById<LinearLayout>(R.id.lin_wx_share_peng).setOnClickListener {
            // This button passes 1 and lin_wx_share passes 0; both take their context from
            // lin_wx_share.
            shareManager.sharePicture(view.findViewById<LinearLayout>(R.id.lin_wx_share).getContext(), cardUrl, 1, this)
        }
        view.findViewById<LinearLayout>(R.id.lin_wx_share).setOnClickListener {
            shareManager.sharePicture(view.findViewById<LinearLayout>(R.id.lin_wx_share).getContext(), cardUrl, 0, this)
        }
        view.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the Material container's background so the layout's own background shows, and
        // sets a 600dp peek height converted to pixels.
        val view = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        view.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(view!!)
        behavior?.setPeekHeight(DeviceUtil.dpToPx(resources, 600F))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShareHeadLinesImageDialogFragment {
            return ShareHeadLinesImageDialogFragment().apply {
            }
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
    }

}
