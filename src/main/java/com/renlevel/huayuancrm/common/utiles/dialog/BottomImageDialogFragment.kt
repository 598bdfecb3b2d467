/*
 * Shows one image from imageUrl in a bottom sheet with a close button. imageUrl is read only once,
 * in onViewCreated, so it must be set before the view is created. In onActivityCreated the sheet
 * container is made transparent and given a 600dp peek height.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment
import com.android.screen.common.utiles.DeviceUtil
import com.android.screen.common.utiles.ImageUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlevel.huayuancrm.R

class BottomImageDialogFragment : BasePresenterBottomSheetDialogFragment(){

    /**
     *  图片链接
     */
    var imageUrl = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the layout_ attributes of the root view are ignored.
        return inflater.inflate(R.layout.item_bottom_image,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.im_dismiss).setOnClickListener {
            dismiss()
        }
        val imageUrlView = requireView().findViewById<ImageView>(R.id.image_url)
        ImageUtil.setImageUrlNoCrop(imageUrlView, imageUrl)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog ?: throw NullPointerException())
            .findViewById<View>(R.id.design_bottom_sheet)
            .let {
                // Clears the container background so only the inflated layout's own background
                // shows.
                it.setBackgroundResource(android.R.color.transparent)
                BottomSheetBehavior.from(it)
            }
            .also {
                // The 600dp peek height is converted to pixels for the current screen density.
                it?.setPeekHeight(DeviceUtil.dpToPx(resources, 600f))
            }
    }

    companion object {

        /**
         * Takes no arguments, so the caller sets imageUrl on the returned instance before showing
         * it.
         */
        @JvmStatic
        fun newInstance(): BottomImageDialogFragment {
            return BottomImageDialogFragment()
        }
    }
}
