/*
 * Runs the company website editing screen, which loads the company introduction text and photo
 * list from the server, lets the user add photos through an image picker, and saves both back.
 * `initView` sets up the toolbar and grids, limits editing by permission rights, and calls
 * `website()` to fill the screen. Picked images come back through `onActivityResult` and are
 * appended to `imageAdapter1`'s list. The save button calls `saveWebsite()`, which sends the text
 * and every photo's `ossPath`. That list in `imageAdapter1` is the state shared by loading,
 * picking and saving.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.CoroutinesUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.my.adapter.ImageAdd2Adapter
import com.renlevel.huayuancrm.ui.my.adapter.ImageAddAdapter
import com.renlevel.huayuancrm.ui.my.bean.WebsiteBean
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_company_pipe.*

/**
 * 官网管理
 */
class CompanyPipeActivity : BasePresenterActivity() {
    companion object {
        /**
         * Starts the screen with no extras, because all of its data is fetched from the server in
         * `initView`.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, CompanyPipeActivity::class.java))
        }
    }

    // Its list mixes photos loaded from the server (marked `internet = true`) with newly picked
    // images, and `saveWebsite` reads `ossPath` from all of them.
    var imageAdapter1: ImageAddAdapter? = null
    var imageAdapter2: ImageAdd2Adapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTitleCompat(this, "官网管理")
        Util.setRightTextVisible(getCurrentActivity(), "保存", "#D80000")
        Util.setTopLeftClick(getCurrentActivity())

        imageAdapter1 = ImageAddAdapter()
        imageAdapter2 = ImageAdd2Adapter()
        rv_1?.run {
            layoutManager = GridLayoutManager(getCurrentActivity(), 2)
        }
        rv_2?.run {
            layoutManager = GridLayoutManager(getCurrentActivity(), 3)
        }
        rv_1?.run {
            adapter = imageAdapter1
        }
        rv_2?.run {
            adapter = imageAdapter2
        }

        //判断权限
        if (!CommonAppConfig.getRight(null, Constants.APP_COMPANY_WEBSITE)) {
            // Without the website right, the introduction becomes read-only; the save button
            // checks the same right before saving.
            et_companyIntroduce.isFocusable = false
            et_companyIntroduce.isFocusableInTouchMode = false
        }

        // A single dialog instance is created here and reused on every add click, shown under the
        // tag `imagePipe`.
        val fragment = ImageIconDialogFragment.newInstance()
        imageAdapter1?.onClickListenerItem = object : ImageAddAdapter.OnClickListenerItem {
            override
            fun onClickListener() {
                //判断权限
                if (
                    !CommonAppConfig.getRight(null, Constants.APP_COMPANY_WEBSITE)
                    || !CommonAppConfig.getRight(null, Constants.APP_COMPANY_INFO)
                ) {
                    // Adding photos needs both the website right and the info right; if either is
                    // missing, the click does nothing.
                    return
                }

                // On API 23 and above, a confirmation dialog comes first: its first callback does
                // nothing, and the picker opens only from the second callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AlertDialogUtil().showCommndDialog(getCurrentActivity()
                        , "权限申请"
                        , "是否允许花园购App拍摄照片、录制视频和申请存储权限"
                        , "允许"
                        , "禁止", Consumer {

                        }, Consumer {
                        // Caps the selection at 5 minus the photos already listed, e.g. with 3
                        // photos shown the picker allows 2 more; the `!!` throws if the adapter's
                        // list is null.
                        ImagePicker.getInstance().selectLimit = 5 - imageAdapter1?.list!!.size
                        fragment.isHead = false
                        fragment.show(supportFragmentManager, "imagePipe")
                    })
                } else {
                    ImagePicker.getInstance().selectLimit = 5 - imageAdapter1?.list!!.size
                    fragment.isHead = false
                    fragment.show(supportFragmentManager, "imagePipe")
                }
            }

        }

        // The request is asynchronous, so the grid and text fill in only after the response
        // arrives.
        website()
        top_right_text.setOnClickListener {
            //判断权限
            if (CommonAppConfig.getRight(null, Constants.APP_COMPANY_WEBSITE)) {
                saveWebsite()
            }
        }
    }

    fun website() {
        var api = Api()
        api.getInstanceGson()
            .website()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<WebsiteBean>> {
                // Only code 200 updates the screen; other codes, and errors (whose handler is
                // empty), leave it unchanged.
                if (it.code == 200) {
                    if (it.result.photos.isNotEmpty()) {
                        for (image in it.result.photos) {
                            var data = ImageItem()
                            data.ossPath = image
                            data.internet = true
                            imageAdapter1?.list?.add(data)
                        }
                    }

                    et_companyIntroduce.setText(it.result.companyIntroduce)
                    // Refreshes the grid once, after all photos are added rather than after each
                    // one.
                    imageAdapter1?.notifyDataSetChanged()
                }
            }, Consumer {
            })
    }

    fun saveWebsite() {
        var list = ArrayList<String>()
        // The array is sized to the list and filled by index below; if the adapter's list is null,
        // `photos` is sent as null.
        var imageList = imageAdapter1?.list?.run { Array<String?>(this.size) { null } }
        imageAdapter1?.list?.forEachIndexed { index, image ->
            imageList?.set(index, image.ossPath)
            list.add(image.ossPath)
        }

        // The body holds two keys, `companyIntroduce` (trimmed text) and `photos` (the path
        // array), and is serialized with `Util.encodeGson`.
        val big = HashMap<String, Any?>()
        big["companyIntroduce"] = et_companyIntroduce.text.toString().trim()
        big["photos"] = imageList

        val api = Api()
        api.getInstanceGson()
            .saveWebsite(Util.encodeGson(big))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<Any>> {
                if (it.code == 200) {
                    // The screen closes only on code 200; on any other result the user stays and
                    // can retry.
                    finish()
                }
            }, Consumer {})
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only the picker's result, identified by request code 1001 and result code 1004,
        // and only with non-null data.
        if (1004 == resultCode && data != null && requestCode == 1001) {
            val tmpImages = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            /**这里图片是多选后的结果，你可以转换成自己的ImageItem，也可以直接使用第三方的直接回显到界面  */

            val shopImageList  = ArrayList<ImageItem>()
            shopImageList.addAll(tmpImages)

            Util.setImage(shopImageList, Consumer {
                // If the callback's string contains "中文", nothing is added; otherwise the picked
                // images are appended after the existing ones on the main thread.
                if (it.contains("中文")) {

                } else {
                    CoroutinesUtil.launchMain {
                        imageAdapter1?.list?.addAll(shopImageList)
                        imageAdapter1?.notifyDataSetChanged()
                    }

                }
            })
        }
    }

    // Supplies the layout whose views the synthetic imports (`rv_1`, `et_companyIntroduce`,
    // `top_right_text`) refer to.
    override fun getContentView() = R.layout.activity_company_pipe
}
