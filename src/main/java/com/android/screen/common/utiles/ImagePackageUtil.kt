/*
 * Configures the shared ImagePicker singleton before the picker opens, with three presets that
 * write to the same instance. A preset overwrites only the fields it sets, so anything else, such
 * as the select limit or multi-mode, carries over from earlier calls.
 */
package com.android.screen.common.utiles

import android.content.res.Resources
import android.util.TypedValue
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.view.CropImageView

object ImagePackageUtil {
    fun imagePicker(){
        ImagePicker.getInstance().apply {
            // Thumbnails are then drawn through ImageUtil's Glide-based loader methods.
            this.imageLoader = ImageUtil
            this.isShowCamera = false
            this.isCrop = true
            this.isSaveRectangle = true
            this.style = CropImageView.Style.RECTANGLE
            // These are raw pixels, whereas the other presets convert 280dp.
            this.focusWidth = 800
            this.focusHeight = 800
        }
    }

    fun imagePickerLimitOne(resources: Resources) {
        ImagePicker.getInstance()
            .setSelectLimit(1)
        ImagePicker.getInstance().isSaveRectangle = true
        ImagePicker.getInstance().style= CropImageView.Style.RECTANGLE
        ImagePicker.getInstance().isCrop = false
            ImagePicker.getInstance().isMultiMode = true
        ImagePicker.getInstance().outPutX=800
        ImagePicker.getInstance().outPutY=800
        // Width and height come from the same value, so the focus box is square; at density 3 it
        // is 840 by 840.
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            280f, resources.displayMetrics
        ).toInt()
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            280f, resources.displayMetrics
        ).toInt()
        ImagePicker.getInstance().focusWidth=width
        ImagePicker.getInstance().focusHeight=height
    }

    /**
     * Matches imagePickerLimitOne except that it leaves the select limit as last set.
     */
    fun imagePickerLimi(resources: Resources){
        ImagePicker.getInstance().also {
            it.isCrop = false
            it.isSaveRectangle = true
            it.style= CropImageView.Style.RECTANGLE
            it.isMultiMode = true
            it.outPutX=800
            it.outPutY=800
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                280F, resources.displayMetrics
            ).toInt()
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                280F, resources.displayMetrics
            ).toInt()
            it.focusWidth = width
            it.focusHeight = height
        }

    }

}
