/*
 * Lets the user compose and publish either an image-and-text post or a video post, chosen by the
 * integer type extra that the companion open functions set. initView sets up the non-scrolling
 * media grid and routes its add-item click to an image picker dialog or to ScanVideoActivity. It
 * also wires the publish button to save. Picked media come back through onActivityResult into the
 * adapter's list, which save later reads: remote items contribute their ossPath, and local ones
 * are uploaded first through Util.setImageGoods. The joined paths are then posted with dynamicSave
 * or saveVideo, and a loading dialog is dismissed on each outcome.
 */
package com.renlevel.huayuancrm.ui.my

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.ui.data.PrevImgBean
import com.renlevel.huayuancrm.ui.shopData.adapter.ImageShopAdapter
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_dynamic_create.*

/**
 *动态 发布
 */
class DynamicCreateActivity : BasePresenterActivity() {
    // Holds the chosen media; its limit and list drive both the picker's remaining count and what
    // save sends.
    var adapterShop: ImageShopAdapter? = null
    // 0 means an image-text post and any other value a video post; initView and save branch on it.
    var type: Int? = 0
    var width: Int? = 0
    var height: Int? = 0
    override fun initView(savedInstanceState: Bundle?) {
        top_back.setOnClickListener { onBackPressed() }
        // A missing extra gives 0, the image-text mode; any non-zero value switches the title,
        // limit and save payload to video.
        type = intent.getIntExtra("type", 0)
        if (type != 0) {
            top_title?.text = "发布视频"
        } else {
            top_title?.text = "发布图文"
        }
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Three columns with both scroll directions turned off, so the grid lays out its cells
        // without scrolling on its own.
        recyclerview_shop_image.layoutManager =
            object : GridLayoutManager(currentActivity, 3) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        adapterShop = ImageShopAdapter()
        // Image posts accept up to 9 items, video posts 1.
        if (type == 0) {
            adapterShop?.setMax(9)
        } else {
            adapterShop?.setMax(1)
        }
        recyclerview_shop_image.adapter = adapterShop
        // A single dialog instance is created here and shown again on each add click.
        var fragment = ImageIconDialogFragment.newInstance()
        adapterShop!!.setOnClickListenerItem(object : ImageShopAdapter.OnClickListenerItem {
            @TargetApi(Build.VERSION_CODES.M)
            override fun onClickListener() {

                // On Android 6.0 and above an explanatory dialog comes first; below that the
                // picker or video screen opens at once. The sure callback does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AlertDialogUtil().showCommndDialog(
                        currentActivity,
                        "权限申请",
                        "是否允许花园购App拍摄照片、录制视频和申请存储权限,以便发布您的作品",
                        "允许",
                        "禁止",
                        sure = Consumer { },
                        cancel = Consumer {
                            // The picker opens from cancel, not sure, so the flow runs
                            // only through the cancel-bound button of this dialog.
                            if (type == 0) {
                                // Remaining slots: with a max of 9 and 4 items already listed, the
                                // picker may select 5 more.
                                ImagePicker.getInstance().selectLimit =
                                    adapterShop!!.maxPosition - adapterShop!!.list.size
                                fragment.isHead = false
                                fragment.show(supportFragmentManager, "imageHead")
                                return@Consumer

                            }
                            // Video selection returns under request code 1023, handled in
                            // onActivityResult.
                            var intent = Intent(currentActivity, ScanVideoActivity::class.java)
                            startActivityForResult(intent, 1023)
                        })
                } else {
                    // Same branching as the dialog path, without the prompt.
                    if (type == 0) {
                        ImagePicker.getInstance().selectLimit =
                            adapterShop!!.maxPosition - adapterShop!!.list.size
                        fragment.isHead = false
                        fragment.show(supportFragmentManager, "imageHead")
                        return

                    }
                    var intent = Intent(currentActivity, ScanVideoActivity::class.java)
                    startActivityForResult(intent, 1023)
                }
            }

        })
        top_right_text.setOnClickListener {
            var edContent = findViewById<EditText>(R.id.ed_content)
            var conent = edContent.text.toString()
            // Publishing needs either non-blank text or at least one media item, so text of only
            // spaces with no media is rejected.
            if (conent.trim().isEmpty() && adapterShop!!.list.size == 0) {
                ToastUtil.show("请填写发布的内容")
                return@setOnClickListener
            }

            save()

        }
    }

    // Builds a comma-joined media path string and posts it. Items with internet set already have
    // an ossPath and are appended directly. Local items are copied into path-only ImageItems and
    // uploaded first, and the request is sent from the upload callback. With no local items the
    // request goes out at once.
    fun save() {

        var edContent = findViewById<EditText>(R.id.ed_content)
        var title: String = edContent.text.toString().trim()
        // details is never filled in, so image posts send an empty string for it.
        var details: String = ""
        var loadingDialog = LoadingDialog.showDialog(currentActivity as Activity)
        var list: MutableList<ImageItem> = adapterShop!!.list
        var photos = ""
        var bannerImages: ArrayList<ImageItem> = ArrayList()
        for (item in list) {
            if (item.internet) {
                photos += item.ossPath + ","
            } else {
                var itemIMage: ImageItem = ImageItem()
                itemIMage.path = item.path
                bannerImages.add(itemIMage)
            }
        }
        if (bannerImages.size > 0) {
            Util.setImageGoods(bannerImages, Consumer { t ->
                photos += t
                // If the combined string contains this text, the dialog is dismissed and nothing
                // is posted.
                if (photos.contains("中文")) {
                    loadingDialog.dismiss()
                    return@Consumer
                }
                // Removes the last character, which drops the trailing comma when there is one:
                // a,b,c, becomes a,b,c.
                if (photos.length > 0) {
                    photos = photos.substring(0, photos!!.length - 1);
                }
                var map = HashMap<String, Any>()
                if (type == 0) {
                    map["photos"] = photos
                    map["details"] = details
                    map["title"] = title
                    map["type"] = "2"
                    var json = Util.encodeGson(map)
                    Api().getInstanceGson().dynamicSave(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<BaseResponse<Any>> {
                            loadingDialog.dismiss()
                            // Only code 200 finishes the screen; any other code shows the server
                            // message and leaves the screen open.
                            if (it.code == 200) {
                                finish()
                                ToastUtil.show(it?.message)
                            } else {
                                ToastUtil.show(it?.message)
                            }
                        }, Consumer {
                            // Errors only close the loading dialog and log; no toast is shown.
                            loadingDialog.dismiss()
                            var msg: String? = it.message
                            Log.d("test", "${msg}1" + it.toString())
                        })
                } else {
                    map["name"] = title
                    // Width and height come from the first list item, which exists here because at
                    // least one local item was found.
                    map["width"] = list[0].width
                    map["height"] = list[0].height
                    map["replayUrl"] = photos
                    var json = Util.encodeGson(map)

                    Api().getInstanceGson().saveVideo(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<BaseResponse<Any>> {
                            loadingDialog.dismiss()
                            if (it.code == 200) {
                                finish()
                                ToastUtil.show(it?.message)
                            } else {
                                ToastUtil.show(it?.message)
                            }
                        }, Consumer {
                            loadingDialog.dismiss()
                            var msg: String? = it.message
                            Log.d("test", "${msg}1" + it.toString())
                        })
                }
            })
        } else {
            // With no local items the request is sent immediately and photos is not trimmed, so
            // remote paths keep the comma after the last one.
            var map = HashMap<String, Any>()
            if (type == 0) {
                map["photos"] = photos
                map["details"] = details
                map["title"] = title
                map["type"] = "2"
                var json = Util.encodeGson(map)
                Api().getInstanceGson().dynamicSave(json)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<Any>> {
                        loadingDialog.dismiss()
                        if (it.code == 200) {
                            ToastUtil.show(it?.message)
                            finish()
                        } else {
                            ToastUtil.show(it?.message)
                        }
                    }, Consumer {
                        loadingDialog.dismiss()
                        var msg: String? = it.message
                        Log.d("test", "${msg}1" + it.toString())
                    })
            } else {
                // A video post needs an item for width and height, so an empty list stops here
                // even if text was entered.
                if (list.isEmpty()) {
                    loadingDialog.dismiss()
                    ToastUtil.show("请填写发布的内容")
                    return
                }
                map["name"] = title
                map["replayUrl"] = photos
                map["width"] = list[0].width
                map["height"] = list[0].height
                var json = Util.encodeGson(map)

                Api().getInstanceGson().saveVideo(json)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<Any>> {
                        loadingDialog.dismiss()
                        if (it.code == 200) {
                            ToastUtil.show(it?.message)
                            finish()
                        } else {
                            ToastUtil.show(it?.message)
                        }
                    }, Consumer {
                        loadingDialog.dismiss()
                        var msg: String? = it.message
                        Log.d("test", "${msg}1" + it.toString())
                    })
            }

        }


    }

    // Back always asks for confirmation. Finishing is wired to cancel, which belongs to the
    // second button, "确认".
    override fun onBackPressed() {
        AlertDialogUtil().show(
            this,
            "",
            "确认退出！",
            "取消", "确认", sure = Consumer {
            },
            cancel = Consumer {
                finish()
            }
        )

    }

    //接收图片
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A video result from ScanVideoActivity replaces the list and fixes the limit at one.
        if (data != null && requestCode == 1023 && resultCode == Activity.RESULT_OK) {

            var prevImgBean = data.getSerializableExtra("bean") as PrevImgBean
            var list: ArrayList<ImageItem> = (prevImgBean.mList as ArrayList<ImageItem>)
            if (!list.isEmpty()) {
                // The current list is cleared only when the result brings items.
                adapterShop?.list?.clear()
            }
            adapterShop?.maxPosition = 1
            adapterShop?.setList(list)
        }

        // Picked images come back with result code 1004 on request 1001 and are read from
        // extra_result_items.
        if (1004 == resultCode && null != data) {
            if (requestCode == 1001) {
                //添加图片返回
                val list: List<ImageItem> =
                    data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                adapterShop?.setList(list as ArrayList<ImageItem>)
            }
        }
    }

    override fun getContentView(): Int {
        // Layout resource supplied to the base activity for this screen.
        return R.layout.activity_dynamic_create
    }

    companion object {
        /**
         * Starts the screen with an explicit type: 0 for an image-text post, other values for
         * video.
         */
        fun open(
            context: Context,
            type: Int
        ) {
            var intent = Intent(context, DynamicCreateActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Without the extra, initView reads type as 0, so this opens image-text mode.
         */
        fun open(context: Context) {

            var intent = Intent(context, DynamicCreateActivity::class.java)
            context.startActivity(intent)
        }
    }
}
