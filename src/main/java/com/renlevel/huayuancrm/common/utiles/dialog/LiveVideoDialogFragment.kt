/*
 * Shows a bottom sheet with three actions for starting a video. The photograph button runs
 * whatever click listener the caller stored in videoLive. The album button opens the video
 * recording screen only when videoStatus is 1. The cancel button closes the sheet. videoLive is
 * read once in onViewCreated, while videoStatus is checked on every click.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.utiles.DeviceUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.views.VideoUrlUtil

class LiveVideoDialogFragment : BasePresenterBottomSheetDialogFragment() {

    /**
     * 1 allows recording, and any other value makes the album button show a no-permission toast
     * instead.
     */
    var videoStatus = 0
    var videoLive:View.OnClickListener  ?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_live_video_dialog, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If videoLive is null when the view is created, the photograph button gets no listener,
        // and this path does not dismiss the sheet.
        videoLive?.let {
            requireView().findViewById<TextView>(R.id.photograph).setOnClickListener(it)
        }
        requireView().findViewById<TextView>(R.id.album).setOnClickListener {
            if (videoStatus == 1){
                // Starts recording first and then closes the sheet.
                VideoUrlUtil.startVideoRecordActivity(getCurrentActivity())
                dismiss()
            }else{
                ToastUtil.show("暂无权限")
            }
        }
        requireView().findViewById<TextView>(R.id.mBtnCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        view?.setBackgroundResource(android.R.color.transparent) //使背景透明
        // The !! throws if the dialog has no bottom sheet container, because
        // BottomSheetBehavior.from needs a non-null view.
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view!!)
        behavior?.peekHeight =
            DeviceUtil.dpToPx(resources, 600f) //设置弹窗高度为600dp
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveVideoDialogFragment {
            return LiveVideoDialogFragment()
        }
    }
}
