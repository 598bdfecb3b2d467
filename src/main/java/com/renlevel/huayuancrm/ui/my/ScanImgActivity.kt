/*
 * Lets the user pick local images and at most one video from a grid and returns the picks to the
 * caller as a PrevImgBean. After storage permission is granted, a video scan and an image scan
 * start. Both post their results to one ScanHandler, which hands them to setData to merge into
 * mPhotoList sorted newest first. Item clicks toggle selection in mSelectList and track the chosen
 * video in videoItem. The save button builds the result with the video first and then the images.
 */
package com.renlevel.huayuancrm.ui.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.selbevio.mediapikcer.data.MediaData
import com.selbevio.mediapikcer.data.MediaType
import com.selbevio.mediapikcer.util.ImageScanHelper
import com.selbevio.mediapikcer.util.VideoScanHelper
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseActivity
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.ui.data.PrevImgBean
import com.renlevel.huayuancrm.ui.my.adapter.PrevImgAdapter
import com.yxd.imagepickers.bean.ImageItem
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_scan_img.*
import java.lang.ref.WeakReference

class ScanImgActivity : BaseActivity(){

    //当前本地图片和视频集合
    private var mPhotoList: ArrayList<MediaData> = ArrayList<MediaData>()
    /**
     * Holds the selected entries in click order, the video included.
     */
    var mSelectList = ArrayList<MediaData>()
    var videoItem: MediaData? = null
    var isVideo: Boolean? = null
    /**
     * The limit is checked against the size of mSelectList, so a selected video counts. With
     * maxcount 7 and a video chosen, at most 6 images can be added.
     */
    var maxcount: Int? = 7


    var gridAdapter: PrevImgAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBar(R.color.transparent)
        setContentView(R.layout.activity_scan_img)
        v_system_holder?.initHeight()
    }

    override fun initView() {
        gridAdapter = PrevImgAdapter()
        maxcount = intent.getIntExtra("maxcount", 7)
        isVideo = intent.getBooleanExtra("video", false)
        rv_img?.layoutManager = GridLayoutManager(mContext, 3)
        rv_img?.adapter = gridAdapter
        iv_back_1?.setOnClickListener {
            finish()
        }
        // Scanning starts only after both storage permissions are granted; on denial the toast
        // shows and the grid stays empty.
        RxPermissions(mContext)
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { aBoolean ->
                    if (aBoolean) { // 请求权限成功
                        startScan()
                    } else { // 请求权限失败
                        ToastUtil.show("请打开存储的权限")
                    }
                }

        gridAdapter?.setOnItemClickListener(object : PrevImgAdapter.OnItemClickListener {
            override fun onItemClick(item: MediaData, position: Int) {
                // Cleared first, then set again by whichever branch runs, so it always reflects
                // the current selection.
                videoItem = null
                if (item.isSelect == true) {
                    item?.isSelect = false
                    mSelectList?.remove(item)
                    // Deselecting recomputes the video from what remains, giving null when the
                    // removed item was the video.
                    videoItem = mSelectList.firstOrNull { it.isVideo() }
                } else {
                    // isVideo is recomputed here from the caller's flag and the current selection,
                    // so the one-video rule applies only while a video is selected.
                    isVideo = intent.getBooleanExtra("video", false)
                    mSelectList?.forEach { items ->
                        if (items.isVideo()) {
                            isVideo = true
                            videoItem = items
                        }
                    }

                    // Once a video is selected, a second video is refused and images are limited
                    // by the total count.
                    if (isVideo == true) {
                        if (item.isVideo()) {
                            ToastUtil.show("视频只可以选择1个")
                            return
                        }
                        if (mSelectList?.size ?: 0 >= maxcount ?: 0) {
                            ToastUtil.show("图片只可以选择" + maxcount + "张")
                            return
                        }
                    } else {
                        if (item.isImage()) {
                            if (mSelectList?.size ?: 0 >= maxcount ?: 0) {
                                ToastUtil.show("图片只可以选择" + maxcount + "张")
                                return
                            }
                        }
                        // A video is accepted without a count check when none is selected yet, so
                        // it can push the total one past maxcount.
                        if (item.isVideo()) {
                            isVideo = true
                            videoItem = item
                        }
                    }

                    item?.isSelect = true
                    mSelectList?.add(item)
                }
                // The toggled item is written back at its position and the whole grid is
                // refreshed.
                mPhotoList?.set(position, item)
                gridAdapter?.setNewData(mPhotoList)
                // The save button is visible only while something is selected, and its text reads
                // selected/max, for example "3/7".
                if(mSelectList?.size ?: 0 > 0){
                    tv_save?.visibility = View.VISIBLE
                }else{
                    tv_save?.visibility = View.INVISIBLE
                }
                tv_save?.text = mSelectList?.size.toString() + "/" + maxcount
            }
        })

        tv_save?.setOnClickListener {
            val bean = PrevImgBean()
            // The video goes first, with its duration in addTime. The isImage filter below skips
            // it, so it is not added twice.
            if (videoItem != null) {
                bean.mList?.add(
                        ImageItem().apply {
                            path = videoItem?.filePath
                            internet = false
                            addTime = videoItem?.duration ?: 0L
                        }
                )
            }
            mSelectList.forEach { item ->
                if (item.isImage()) {
                    bean.mList?.add(ImageItem().apply {
                        path = item?.filePath
                        internet = false
                        addTime = 0L
                    })
                }
            }

            // The caller reads the result from the "bean" extra with RESULT_OK.
            val intent = Intent()
            intent.putExtra("bean", bean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
    }


    /**
     * 开始扫描本地视频和图片
     */
    fun startScan() {
        // One handler is shared by both scans, and each scan posts its own message, so results may
        // arrive in either order.
        val handler = ScanHandler(this)
        VideoScanHelper.start(mContext, handler)
        ImageScanHelper.start(mContext, handler)
    }

    /**
     * 视频扫描完成
     *
     */
    fun onVideoScanDone(list: MutableList<MediaData>) {
        setData(list)
    }

    private fun onImageScanDone(list: MutableList<MediaData>) {
        setData(list)
    }

    fun setData(list: MutableList<MediaData>) {
        // Empty scan results are ignored. Otherwise the new entries are merged and re-sorted by
        // createTime descending, so videos and images are interleaved by date.
        if (!list.isEmpty()) {
            mPhotoList.addAll(list)
            mPhotoList = mPhotoList.sortedByDescending { it.createTime }.toMutableList() as ArrayList<MediaData>
            gridAdapter?.setNewData(mPhotoList)
        }
    }

    /**
     * Holds the activity through a WeakReference, so a message that arrives after the activity has
     * been collected is dropped.
     */
    class ScanHandler : Handler {
        val weakActivity: WeakReference<ScanImgActivity>

        public constructor(activity: ScanImgActivity) : super() {
            weakActivity = WeakReference<ScanImgActivity>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity: ScanImgActivity? = weakActivity.get()
            if (activity != null) {
                // msg.what picks the callback, and other values are ignored; obj is cast without a
                // check to a MediaData list.
                if (msg.what == MediaType.MEDIA_TYPE_VIDEO) {
                    activity.onVideoScanDone(msg.obj as MutableList<MediaData>)
                } else if (msg.what == MediaType.MEDIA_TYPE_IMAGE) {
                    activity.onImageScanDone(msg.obj as MutableList<MediaData>)
                }
            }
        }
    }
}
