/*
 * Lets the user pick one local video and returns it to the caller as a PrevImgBean extra named
 * "bean" with RESULT_OK. initView asks for storage permissions, which starts VideoScanHelper with
 * a ScanHandler. Scan results reach onVideoScanDone and setData, which fill mPhotoList for the
 * grid adapter. Taps toggle selection in mSelectList, and the save button turns the chosen video
 * into an offline ImageItem. onActivityResult, for request code 10002, reads a path and size
 * through the content resolver, uploads that file and returns the server's result as an online
 * item instead.
 */
package com.renlevel.huayuancrm.ui.my

import android.Manifest
import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.screen.common.http.Api
import com.selbevio.mediapikcer.data.MediaData
import com.selbevio.mediapikcer.util.VideoScanHelper
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseActivity
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.ui.data.PrevImgBean
import com.renlevel.huayuancrm.ui.my.adapter.PrevVideoAdapter
import com.renlevel.huayuancrm.ui.view.SystemBarPlaceHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yxd.imagepickers.bean.ImageItem
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.lang.ref.WeakReference

class ScanVideoActivity : BaseActivity() {
    var gridAdapter: PrevVideoAdapter? = null
    /**
     * Holds every scanned video, newest first; after each change the whole list is handed to the
     * adapter again.
     */
    private var mPhotoList: ArrayList<MediaData> = ArrayList()
    /**
     * Never holds more than one item, because the click listener refuses a second selection; its
     * entries are the same objects as in mPhotoList.
     */
    var mSelectList = ArrayList<MediaData>()
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBar(R.color.transparent)
        setContentView(R.layout.activity_scan_video)

        findViewById<SystemBarPlaceHolder>(R.id.v_system_holder)?.initHeight()
    }

    override fun initData() {

    }

    override fun initView() {
        gridAdapter = PrevVideoAdapter()
        findViewById<RecyclerView>(R.id.rv_img)?.layoutManager = GridLayoutManager(mContext, 4)
        findViewById<RecyclerView>(R.id.rv_img)?.adapter = gridAdapter
        findViewById<ImageView>(R.id.iv_back_2)?.setOnClickListener {
            finish()
        }

        // Scanning starts only when both permissions are granted; otherwise a toast asks for
        // storage permission and the grid stays empty.
        RxPermissions(mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if(it){
                startScan()
            }else{
                ToastUtil.show("请打开存储的权限")
            }
        }

        gridAdapter?.setOnItemClickListener(object : PrevVideoAdapter.OnItemClickListener {
            override fun onItemClick(item: MediaData, position: Int) {
                    // Comparing with true treats a null isSelect as unselected.
                    if (item.isSelect==true) {
                        item.isSelect = false
                        mSelectList.remove(item)
                    } else {
                        // With one video already chosen, tapping another shows the toast and
                        // returns before the list or the save label change, so the user must
                        // deselect first.
                        if (mSelectList.size >= 1) {
                            ToastUtil.show("视频只可以上传一个")
                            return
                        }
                        item.isSelect = true
                        mSelectList.add(item)
                    }
                    // Writing the item back and resubmitting the full list makes the adapter
                    // redraw its selection state.
                    mPhotoList[position] = item
                    gridAdapter?.setNewData(mPhotoList)
                // The save button shows only while something is selected, and its label reads the
                // count over the limit, for example "1/1".
                if (mSelectList.size>0) {
                    findViewById<TextView>(R.id.tv_save)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_save)?.visibility = View.INVISIBLE
                }
                    findViewById<TextView>(R.id.tv_save)?.text = "${mSelectList.size}/1"
            }
        })


        findViewById<TextView>(R.id.tv_save)?.setOnClickListener {
            val  bean= PrevImgBean()
            // Each selection becomes a local item; the video duration goes into addTime, and
            // missing duration, width or height become 0.
            mSelectList.forEach {
                bean.mList.add(ImageItem().apply {
                    path = it?.filePath
                    internet = false
                    addTime = it?.duration ?: 0
                    width = it?.width ?: 0
                    height = it?.height ?: 0
                })
            }
            val intent = Intent()
            intent.putExtra("bean", bean)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Holds the activity only weakly, so a scan that finishes after the activity is gone does not
     * keep it alive and its result is dropped.
     */
    class ScanHandler(activity: ScanVideoActivity) : Handler() {
        val weakActivity: WeakReference<ScanVideoActivity>

        init {
            weakActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = weakActivity.get()
            // Only messages whose what equals the video media type are forwarded, and obj is cast
            // on the assumption that it is a list of MediaData.
            if (activity != null && msg.what == com.selbevio.mediapikcer.data.MediaType.MEDIA_TYPE_VIDEO) {
                activity.onVideoScanDone(msg.obj as MutableList<MediaData> )
            }
        }
    }

    fun startScan() {
        val handler = ScanHandler(this)
        VideoScanHelper.start(mContext, handler)
    }

    // 扫描完成
    fun onVideoScanDone(list: MutableList<MediaData>) {
        setData(list)
    }


    fun setData(list: MutableList<MediaData>) {
        // An empty result leaves the grid unchanged.
        if (list.isNotEmpty()) {
            mPhotoList.addAll(list)
            // Sorting by createTime descending puts the newest videos first; mPhotoList is
            // replaced by the sorted copy.
            mPhotoList= mPhotoList.sortedByDescending { it.createTime }.toMutableList() as ArrayList<MediaData>
            gridAdapter?.setNewData(mPhotoList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 10002 is handled, and any non-null data goes ahead without checking
        // resultCode.
        if (data != null && requestCode == 10002) {
            val uri = data.data
            val resolver: ContentResolver? = contentResolver
            var filePath = ""
            var width = 0
            var height = 0
            if (resolver != null && uri != null) {
                val cursor: Cursor? = resolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws if the picked item has no path, width or
                        // height column.
                        val index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        filePath = cursor.getString(index)
                        val indexWidth = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
                        width = cursor.getInt(indexWidth)
                        val indexHeight = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
                        height = cursor.getInt(indexHeight)

                    }
                }
            }
            // The loading dialog opens only when a path was found, and each upload callback branch
            // dismisses it.
            if (!TextUtils.isEmpty(filePath)) {
                loadingDialog = LoadingDialog.showDialog(mContext)
                UploadImg(ArrayList(),filePath, width, height)
            }
        }
    }


    /*视频上传*/
    fun UploadImg(imagesUp: ArrayList<ImageItem>,video:String,width:Int,height:Int){
        // When video is empty, the first image's path is used instead, so imagesUp must then be
        // non-empty.
        var path:String?=video
        val list= ArrayList<ImageItem>()
        if(TextUtils.isEmpty(video)){
            list.addAll(imagesUp)
            path = imagesUp[0]!!.path
        }
        val file = File(path)

            val  body: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)

        // The whole file is sent as the multipart field "file" under its own file name.
        val  part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.getName(), body);
    Api().getInstanceGson().upload(part)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
                it ->
            if (it.code==200) {
                loadingDialog?.dismiss()
                val  bean= PrevImgBean()
                bean.mList.add(ImageItem().apply {
                    ossPath = it.result
                    internet = true
                    addTime = 0
                    this.width = width
                    this.height = height
                })
                val intent = Intent()
                intent.putExtra("bean", bean)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                loadingDialog?.dismiss()
                ToastUtil.show("上传失败")
            }
        }, {
                // Network or parsing errors are logged under the tag "test" and handled like a
                // non-200 reply.
                e -> Log.d("test", e.toString())
                loadingDialog?.dismiss()
                ToastUtil.show("上传失败")
        })
    }


}
