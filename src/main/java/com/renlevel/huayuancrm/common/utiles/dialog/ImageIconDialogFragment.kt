/*
 * Shows a bottom sheet with photo, album and cancel actions. The photo and album actions first
 * request camera and storage permissions through RxPermissions. Once granted, they configure the
 * shared ImagePicker singleton from this fragment's public fields and start a picker activity from
 * currentActivity, so results return to that activity under request code 1001 for images or 10002
 * for video. The fields are read only when a button is tapped, so callers set them before the
 * sheet is used.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.utiles.DeviceUtil
import com.android.screen.common.utiles.ImagePackageUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.ui.ImageGridActivity
import java.io.File

class ImageIconDialogFragment : BasePresenterBottomSheetDialogFragment() {
    /**
     * When true, album picking goes through imagePickerLimitOne and may crop; when false it uses
     * imagePickerLimi and never crops.
     */
    var isHead = true
    /**
     * Only when true are outPutX and outPutY copied into ImagePicker; otherwise both are ignored.
     */
    var isCrop = false
    var outPutX = 0    //裁剪宽度
    var outPutY = 0
    private var tempFile: File? = null
    /**
     * When true, the photograph button records video with the system camera instead of opening
     * ImageGridActivity.
     */
    var video = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.image_header, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.photograph).setOnClickListener {
            // RxPermissions emits a single boolean that is true only if all three permissions are
            // granted.
            RxPermissions(activity!!).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
                if (it) {
                    if (video) {
                        PhotoVideoGraph()
                    } else {
                        PhotoGraph()
                    }
                    dismiss()
                } else {
                    ToastUtil.show("请打开应用拍照权限")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.album).setOnClickListener {
            RxPermissions(activity!!).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
                if (it) {
                    AlbumImage()
                    dismiss()
                } else {
                    ToastUtil.show("请打开应用存储权限")
                }
            }
        }
        requireView().findViewById<TextView>(R.id.mBtnCancel).setOnClickListener {
            dismiss()
        }
    }


    fun PhotoGraph() {
        ImagePackageUtil.imagePickerLimitOne(resources)
        if (isCrop) {
            ImagePicker.getInstance().setCrop(true)      //打开裁剪功能
            ImagePicker.getInstance().setMultiMode(true)
            ImagePicker.getInstance().outPutX = outPutX        //裁剪宽度
            ImagePicker.getInstance().outPutY = outPutY       //裁剪高度
        }
        val intent = Intent(currentActivity, ImageGridActivity::class.java)
        // The TAKE extra is the only difference from the album launch, which starts the same
        // activity without it.
        intent.putExtra("TAKE", true);
        // Request code 1001 is shared with the album path, so the receiving activity handles both
        // kinds of result through the same code.
        currentActivity.startActivityForResult(intent, 1001)
        dismiss()

    }

    fun PhotoVideoGraph() {
        ImagePackageUtil.imagePickerLimitOne(resources)
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // The value 1 asks the camera app for high quality; 0 would ask for low quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        // If no app can handle video capture, nothing is launched and the sheet simply closes.
        if (intent.resolveActivity(currentActivity?.packageManager) != null) {
            currentActivity?.startActivityForResult(intent, 10002)
        }
        dismiss()
    }

    fun AlbumImage() {
        if (isHead) {
            ImagePackageUtil.imagePickerLimitOne(resources)

            if (isCrop) {
                ImagePicker.getInstance().setCrop(true)      //打开裁剪功能
                ImagePicker.getInstance().setMultiMode(true)
                ImagePicker.getInstance().outPutX = outPutX        //裁剪宽度
                ImagePicker.getInstance().outPutY = outPutY       //裁剪高度
            }
        } else {
            ImagePackageUtil.imagePickerLimi(resources)
        }

        // The picker is started from currentActivity rather than this fragment, so
        // onActivityResult fires in that activity.
        val intent = Intent(currentActivity, ImageGridActivity::class.java)
        currentActivity.startActivityForResult(intent, 1001)
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog!!
        // design_bottom_sheet is the Material container that wraps the inflated layout. A
        // transparent background lets the layout's own background show instead.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        if (behavior != null) {
            // The 600dp peek height is converted to pixels, so the sheet opens that tall instead
            // of at the default peek height.
            behavior.setPeekHeight(DeviceUtil.dpToPx(resources, 600f))
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): ImageIconDialogFragment {
            return ImageIconDialogFragment()
        }
    }
}
