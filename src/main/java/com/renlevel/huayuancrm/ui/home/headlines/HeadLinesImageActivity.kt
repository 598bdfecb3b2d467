/*
 * Shows the server's poster templates in a swipeable gallery and lets the user share or save the
 * current poster, or replace its background. A background change goes through several steps: the
 * image picker, the cropper, a file upload, then a templateDiy call. After that the list is
 * fetched again. The field list holds the templates from the last successful fetch, and every
 * button indexes it through the banner position. The field currentItem1 remembers which template
 * is being changed, so the upload result and the rebuilt gallery both use that template.
 */
package com.renlevel.huayuancrm.ui.home.headlines

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.ShareHeadLinesImageDialogFragment
import com.renlevel.huayuancrm.common.views.DownLoadImageService
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater.BannerImageAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HeadLinesEvent
import com.renlevel.huayuancrm.ui.home.headlines.bean.TemplateListBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.theartofdev.edmodo.cropper.CropImage
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.activity_head_lines_image.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * The WXAPIEventHandler callbacks at the end of the class are empty, so responses passed to this
 * activity are ignored.
 */
class HeadLinesImageActivity : BasePresenterActivity(), WXAPIEventHandler {
    /**
     * Set in initView from the display size minus margins, and passed to BannerImageAdapter when
     * the gallery is built.
     */
    var widthPixels: Int = 0
    var heightPixels: Int = 0
    /**
     * Stays -1 until the user taps the background button, so setData leaves the banner at its
     * default page until then.
     */
    var currentItem1: Int = -1
    /**
     * Null before the first successful fetch, so the three buttons do nothing until templates
     * arrive.
     */
    var list : List<TemplateListBean.TemplatesBean>? = null
    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, HeadLinesImageActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(currentActivity as Activity)
        Util.setTitleCompat(currentActivity as Activity, "名片海报")
        t_status_view.showLoading()
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        widthPixels = dm.widthPixels
        heightPixels = dm.heightPixels
        val dpToPx = Util.dpToPx(resources, 80f)
        val dpToPx1 = Util.dpToPx(resources, 50f)
        val toPx = Util.dpToPx(resources, 20f)
        // Example: on a 2000 px screen at density 3 where getWindowStateHeight returns 75, this is
        // (2000 - 240 - 150 - 75) * 0.781 = 1198 after truncation.
        heightPixels =
            ((heightPixels - dpToPx - dpToPx1 - Util.getWindowStateHeight(currentActivity as Context)) * 0.781).toInt()
        // Takes off four 20 dp gaps, which is 240 px at density 3.
        widthPixels -= toPx*4
        // The status view's retry action and the first load below both call getData.
        t_status_view.refresh {
            getData()
        }
        getData()

        // Created once and reused for every share. Only cardUrl is changed before each show.
        val shareDialogFragment = ShareHeadLinesImageDialogFragment.newInstance()
        share_image_headlines.setOnClickListener {
            if (list != null && list?.size!=0){
                // The banner position is one above the list index, and setData adds the one back
                // when it restores a position.
                val currentItem = banner.currentItem - 1
                shareDialogFragment.cardUrl = list!![currentItem].imgUrl
                shareDialogFragment.show(supportFragmentManager,"headerImage")
            }
        }
        down_image_headlines.setOnClickListener {
            if (list != null && list?.size!=0){
                val currentItem = banner.currentItem - 1
                onDownLoad(list!![currentItem].imgUrl)
            }
        }
        val imageIconDialogFragment = ImageIconDialogFragment.newInstance()
        down_image_headlines_add.setOnClickListener {
            if (list != null && list?.size!=0){
                // Saved in the field so the upload callback and setData still know the chosen
                // template after the activity has left the screen.
                currentItem1 = banner.currentItem - 1
                val currentItem = banner.currentItem - 1
                // Only templates with positive dimensions can be changed, because those dimensions
                // later become the crop aspect ratio.
                if (list!![currentItem].imgWidth > 0 && list!![currentItem].imgHeight > 0){
                    imageIconDialogFragment.show(supportFragmentManager,"image")
                }else{
                    ToastUtil.show("暂时无法更换背景")
                }

            }

        }

    }

    @SuppressLint("CheckResult")
    fun getData(){
        Api().instanceGson.templateList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // A reply without code 200 shows the empty state and keeps the previous list.
                if (it.code==200){
                    t_status_view.finish()
                    list=it.result.templates
                    setData(it.result.templates)
                }else{
                    t_status_view.showEmpty("")
                }
            }, Consumer {
                t_status_view.showError(it)
                Log.d("TAG", "", it)
            })
    }
    /**
     * Holds the URL from the last successful upload, which is sent as diyUrl.
     */
    var imagePath = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1004 / 1001: image picker result code and request code
        if (1004 == resultCode) {
            if (data != null && requestCode == 1001) {
                val imageList =
                    data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem?>
                if (imageList != null && imageList.size > 0) {
                    val currentItem = banner.currentItem - 1
                    Log.d("TAG", imageList[0]!!.path)
                    val uriFromPath = FileUtil.getUriFromPath(imageList[0]!!.path)
                    // A 750 by 1334 template makes the cropper lock its frame to that ratio.
                    // Without dimensions, cropping is free-form.
                    if (list!![currentItem].imgWidth > 0 && list!![currentItem].imgHeight > 0)
                        CropImage.activity(uriFromPath)
                            .setAspectRatio(list!![currentItem].imgWidth,list!![currentItem].imgHeight)
                            .start(this)
                    else
                        CropImage.activity(uriFromPath)
                            .start(this)

                }
            }
        }
        // Checked separately from the picker branch, because the cropper returns with its own
        // request code.
        if (requestCode==CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            val result = CropImage.getActivityResult(data)
            if (resultCode==Activity.RESULT_OK){
                result.uri?.let {
                    val file = File(FileUtil.getPathFromUri(it))
                    // Sends the cropped file as the single multipart part named file.
                    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

                    val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
                    Api().instanceGson.upload(part)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            if (it.code==200){
                                try {
                                    // The template is the one saved when the background change
                                    // began, not the banner position when the upload answers.
                                    val currentPosition = currentItem1
                                    // The upload's result string is the stored URL of the new
                                    // background.
                                    imagePath = it.result
                                    val map: MutableMap<String, Any?> = HashMap()
                                    map["diyUrl"] = imagePath
                                    map["templateId"] = list!![currentPosition].id
                                    Api().instanceGson.templateDiy(Util.encodeGson(map))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Consumer {
                                            if (it.code==200){
                                                // The event tells other subscribers that templates
                                                // changed. The refetch rebuilds the gallery, and
                                                // setData returns it to currentItem1.
                                                EventBus.getDefault().post(HeadLinesEvent())
                                                getData()
                                            }
                                        },Consumer{
                                            Log.d("TAG", "", it)
                                        })
                                }catch (e:Exception){
                                    Log.d("TAG", "", e)
                                }
                            }
                        },Consumer{

                        })
                }

            }
        }
    }



    /**
     * Builds a new adapter on each fetch, then sets the side gallery spacing and turns off
     * auto-looping before starting the banner.
     */
    fun setData(data: List<TemplateListBean.TemplatesBean>) {
        (banner as com.youth.banner.Banner<TemplateListBean.TemplatesBean, BannerImageAdapter>).setAdapter(BannerImageAdapter(data,heightPixels,widthPixels))
        banner.setBannerGalleryEffect(20,20)
        banner.isAutoLoop(false)
        banner.start()
        if (currentItem1>=0){
            // Adds the one back to turn the saved list index into a banner position. The false
            // argument skips the scroll animation.
            banner.setCurrentItem(currentItem1+1,false)
        }
    }

    /**
     * Runs DownLoadImageService on a new thread. Only the bitmap success callback and the failure
     * callback show a toast, and the file variant does nothing.
     */
    private fun onDownLoad(src: String) {
        val thread =
            Thread(DownLoadImageService(currentActivity, src, object : DownLoadImageService.ImageDownLoadCallBack {
                override fun onDownLoadSuccess(file: File?) {
                }

                override fun onDownLoadSuccess(bitmap: Bitmap) {
                    ToastUtil.show("图片保存成功")
                }

                override fun onDownLoadFailed() {
                    ToastUtil.show("图片保存失败")
                }

            }))
        thread.start()
    }

    override fun getContentView(): Int {
        return R.layout.activity_head_lines_image
    }

    /**
     * Empty, so WeChat responses passed to this activity have no effect.
     */
    override fun onResp(resp: BaseResp?) {

    }

    override fun onReq(req: BaseReq?) {

    }
}
