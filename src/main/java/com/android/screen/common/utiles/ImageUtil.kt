/*
 * Loads images into ImageViews with Glide from URLs, files and resource ids, using the
 * RequestOptions built by apply, applyNoCrop and applyNoError. It also implements the picker's
 * ImageLoader, so picker thumbnails and previews use Glide with a fallback image on error.
 * setImageUrlSize sizes its view for a two-column layout from the bitmap's aspect ratio.
 * Compression runs in two stages: revitionImageSize downsamples by a power of two, then
 * compressAndGenImage lowers JPEG quality in steps of 10 until the output fits.
 */
package com.android.screen.common.utiles

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import cn.qqtheme.framework.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.renlevel.huayuancrm.R
import com.yxd.imagepickers.loader.ImageLoader
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic
import kotlin.math.pow

object ImageUtil : ImageLoader {
    fun apply(): RequestOptions {
        // A new options object is built on each call, so callers can modify it without affecting
        // other loads.
        return RequestOptions().centerCrop()
    }

    fun applyNoCrop(): RequestOptions {
        return RequestOptions()
    }

    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        // Returns without clearing the view, so a reused view keeps its previous image when the
        // URL is null or empty.
        if (TextUtils.isEmpty(url)) {
            return
        }
        Glide.with(view.context)
            .load(url)
            .apply(apply())
            .thumbnail(0.05f)
            .into(view)
    }

    @JvmStatic
    fun setImageUrlSize(view: ImageView, url: String, context: Context) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        Glide.with(view.context)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                // Both callbacks return false, so Glide still hands the result, or the failure, to
                // the target below.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(
                object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ){
                        // The view must sit in a LinearLayout, or this cast throws
                        // ClassCastException.
                        var params =
                            view.layoutParams as LinearLayout.LayoutParams
                        // Half the screen width after 28dp of spacing; on a 1080px screen at
                        // density 3 this is (1080 - 84) / 2 = 498.
                        var width =
                            (ScreenUtils.widthPixels(context) - DeviceUtil.dp2px(28f)) / 2
                        // The aspect ratio is width over height; a 1000 by 500 bitmap gives 2.0,
                        // so the height becomes round(498 / 2) = 249.
                        var rate: Float = (resource.width.toFloat()/resource.height)

                        params.height = Math.round(width / rate)
                        params.width = width
                        view.layoutParams = params
                        view.setImageBitmap(resource)
                    }
                }
            )
    }

    @JvmStatic
    fun setImageUrlNoCrop(view: ImageView, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        Glide.with(view.context)
            .load(url)
            .apply(applyNoCrop())
            .thumbnail(0.05f)
            .into(view)
    }

    @JvmStatic
    fun setImageFileNoCrop(view: ImageView, url: String) {
        // Takes a local file path, not a URL, and has no empty check, unlike the URL loaders.
        Glide.with(view.context)
            .load(Uri.fromFile(File(url)))
            .apply(applyNoCrop())
            .thumbnail(0.05f)
            .into(view)
    }

    @JvmStatic
    fun setImageFile(view: ImageView, url: String) {
        Glide.with(view.context)
            .load(Uri.fromFile(File(url)))
            .apply(apply())
            .thumbnail(0.05f)
            .into(view)
    }

    @JvmStatic
    fun displayImage(resource: Int, imageView: ImageView){
        Glide.with(imageView.context)
            .load(resource)
            .apply(applyNoCrop())
            .thumbnail(0.05f)
            .into(imageView)
    }

    /**
     *  压缩图片为jpg格式
     * imgPath 原图路径
     * outPath 输出路径
     * maxSize 需要压缩到的大小，单位kb
     */
    @Throws(IOException::class)
    fun compressAndGenImage(imgPath: String?, outPath: String, maxSize: Int) {
        // A null or empty path writes no output file.
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            return
        }
        // 先压缩大小
        val bitmap: Bitmap? = revitionImageSize(imgPath)
        // When decoding yields null, nothing is written.
        bitmap?.let {
            val baos = ByteArrayOutputStream()
            // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            var options = 100
            var bitmapCom = it
            bitmapCom.compress(Bitmap.CompressFormat.JPEG, options, baos)
            // 循环判断如果压缩后图片是否大于maxSize kb,大于继续压缩
            while (baos.toByteArray().size / 1024 > maxSize && options > 0) {
                baos.reset() // 重置baos即清空baos
                // 每次都减少10
                options -= 10
                bitmapCom.compress(Bitmap.CompressFormat.JPEG, options, baos)
            }
            // 把压缩后的数据baos存放到文件中
            val fos = FileOutputStream(outPath)
            fos.write(baos.toByteArray())
            fos.flush()
            fos.close()
        }
    }

    // 压缩图片分辨率
    @Throws(IOException::class)
    fun revitionImageSize(path: String): Bitmap? {
        val inptu = BufferedInputStream(FileInputStream(File(path)))

        val options = BitmapFactory.Options()
        // Decodes only the dimensions into outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(inptu, null, options)
        inptu.close()
        var scale = 0
        // Finds the smallest number of halvings that brings both sides to 1500 or less; 4000 by
        // 3000 needs 2, giving 1000 by 750.
        while (options.outWidth shr scale > 1500 || options.outHeight shr scale > 1500) {
            scale++
        }
        // A fresh stream is needed because the first was consumed by the bounds pass and closed.
        val inptu2 = BufferedInputStream(FileInputStream(File(path)))

        // The sample size is 2 to the power of scale, so scale 2 decodes at one quarter of each
        // side.
        options.inSampleSize = 2.0.pow(scale.toDouble()).toInt()
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeStream(inptu2, null, options)
        return bitmap
    }

    override fun displayImage(
        activity: Activity?,
        path: String?,
        imageView: ImageView?,
        width: Int,
        height: Int
    ) {
        // The width and height arguments are ignored; a null imageView throws here.
        Glide.with(imageView!!.context)
            .load(Uri.fromFile(File(path)))
            .apply(applyNoError())
            .thumbnail(0.05f)
            .into(imageView)
    }

    override fun displayInternetImage(
        activity: Activity?,
        url: String?,
        imageView: ImageView?,
        width: Int,
        height: Int
    ) {
        Glide.with(imageView!!.context)
            .load(url)
            .apply(applyNoError())
            .thumbnail(0.05f)
            .into(imageView)
    }

    override fun clearMemoryCache() {
        TODO("not implemented")
    }

    override fun displayImagePreview(
        activity: Activity?,
        path: String?,
        imageView: ImageView?,
        width: Int,
        height: Int
    ) {
        Glide.with(imageView!!.context)
            .load(Uri.fromFile(File(path)))
            .apply(applyNoError())
            .thumbnail(0.05f)
            .into(imageView)
    }

    fun applyNoError(): RequestOptions {
        // Center-crops and shows the launcher icon when a load fails.
        return RequestOptions().centerCrop()
            .error(R.mipmap.ic_launcher)
    }
}
