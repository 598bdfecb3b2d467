/*
 * Scans the device's external image store on a background thread and delivers the result through a
 * Handler. Each path through doScan that gets a non-null cursor posts one Message with what set to
 * MediaType.MEDIA_TYPE_IMAGE and obj holding an ArrayList<MediaData>, possibly empty. A null
 * cursor posts nothing.
 */
package com.selbevio.mediapikcer.util

import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils

import com.selbevio.mediapikcer.data.MediaData
import com.selbevio.mediapikcer.data.MediaType
import com.sonar.qumi.util.scan.ScanResultUtil

object ImageScanHelper {

    fun start(context: Context, handler: Handler) {
        // Each call starts its own thread, so repeated calls run independent scans that each post
        // a message.
        Thread() {
            doScan(context, handler)
        }.start()
    }


    private fun doScan(context: Context, handler: Handler) {
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.WIDTH)

        var cursor: Cursor? = null

        try {
            // Sorting by DATE_ADDED desc puts the newest images first, and parseData keeps that
            // order.
            cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_ADDED + " desc")
            if (cursor != null) {
                // moveToFirst leaves the cursor on the first row, which parseData's do-while reads
                // before advancing; an empty result still posts an empty list.
                if (cursor.moveToFirst()) {
                    //解析数据
                    parseData(cursor, handler)
                } else {
                    //没有数据
                    val data = ArrayList<MediaData>()
                    val message = Message()
                    message.obj = data
                    message.what = MediaType.MEDIA_TYPE_IMAGE
                    handler.sendMessage(message)
                }
            }
        } finally {
            // Closing in finally releases the cursor even if parsing throws.
            cursor?.let { cursor.close() }
        }


    }

    private fun parseData(cursor: Cursor, handler: Handler) {
        val dataList = ArrayList<MediaData>()
        do {
            val id = ScanResultUtil.getLongResultByKey(cursor, MediaStore.Images.Media._ID)
            // This DATE_ADDED value fills the second MediaData argument.
            val album = ScanResultUtil.getLongResultByKey(cursor, MediaStore.Images.Media.DATE_ADDED)
            val path = ScanResultUtil.getStringResultByKey(cursor, MediaStore.Images.Media.DATA)
            val mimeType = ScanResultUtil.getStringResultByKey(cursor, MediaStore.Images.Media.MIME_TYPE)
            val width = ScanResultUtil.getIntResultByKey(cursor, MediaStore.Images.Media.WIDTH)
            val height = ScanResultUtil.getIntResultByKey(cursor, MediaStore.Images.Media.HEIGHT)
            // Rows with an empty path are dropped, so the list can be shorter than the row count.
            if (!TextUtils.isEmpty(path)) {
                val albumStr = ScanResultUtil.getAlbumNameFromPath(path)
                val imageBean = MediaData(id, album, null, albumStr, path, null, mimeType, 0.0f, 0.0f, false, 0, width, height)
                dataList.add(imageBean)
            }
        } while (cursor.moveToNext())

        val message = Message()
        message.obj = dataList
        message.what = MediaType.MEDIA_TYPE_IMAGE
        handler.sendMessage(message)
    }
}
