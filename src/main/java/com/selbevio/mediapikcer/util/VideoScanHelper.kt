/*
 * Finds every video in the device's external media store, newest first, and posts them as one list
 * to a Handler. start spawns a thread that runs doScan, which queries the store and hands the
 * cursor, already on its first row, to parseData. parseData builds the MediaData items, and send
 * wraps the list in a Message. The handler gets at most one message per scan, and none when the
 * query returns null or throws.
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

/** Scans the phone's videos in the background and hands them to a Handler (what = MEDIA_TYPE_VIDEO). */
object VideoScanHelper {

    /**
     * The scan runs on a new thread, and results reach the caller only through the handler, on
     * whichever thread owns its looper.
     */
    fun start(context: Context, handler: Handler) {
        // Each call starts its own unpooled thread, so two calls scan in parallel and post two
        // lists.
        Thread {
            doScan(context, handler)
        }.start()
    }

    private fun doScan(context: Context, handler: Handler) {
        // The columns must include every key that parseData reads; WIDTH and HEIGHT give each item
        // its pixel size.
        val columns = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH)

        var cursor: Cursor? = null
        try {
            // Sorting by DATE_ADDED descending puts the newest video first in the list the handler
            // gets.
            cursor = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Video.Media.DATE_ADDED + " desc")
            // As with images: no message when the query itself fails, an empty list when there
            // are no videos.
            if (cursor != null) {
                // moveToFirst must succeed before parseData runs, because its do-while reads the
                // current row before advancing.
                if (cursor.moveToFirst()) {
                    parseData(cursor, handler)
                } else {
                    send(handler, ArrayList())
                }
            }
        } finally {
            // Closing in finally releases the cursor even when parsing throws; the exception still
            // ends the scan thread.
            cursor?.close()
        }
    }

    private fun parseData(cursor: Cursor, handler: Handler) {
        val dataList = ArrayList<MediaData>()
        do {
            val id = ScanResultUtil.getLongResultByKey(cursor, MediaStore.Video.Media._ID)
            // DATE_ADDED (seconds) is the item's createTime, as for images.
            val added = ScanResultUtil.getLongResultByKey(cursor, MediaStore.Video.Media.DATE_ADDED)
            val path = ScanResultUtil.getStringResultByKey(cursor, MediaStore.Video.Media.DATA)
            val mimeType = ScanResultUtil.getStringResultByKey(cursor, MediaStore.Video.Media.MIME_TYPE)
            // DURATION is in milliseconds, which MediaData.formatDuration expects.
            val duration = ScanResultUtil.getLongResultByKey(cursor, MediaStore.Video.Media.DURATION)
            val width = ScanResultUtil.getIntResultByKey(cursor, MediaStore.Video.Media.WIDTH)
            val height = ScanResultUtil.getIntResultByKey(cursor, MediaStore.Video.Media.HEIGHT)
            // Rows with an empty or null path are dropped, so the list can be shorter than the
            // cursor's row count.
            if (!TextUtils.isEmpty(path)) {
                val albumStr = ScanResultUtil.getAlbumNameFromPath(path)
                val video = MediaData(id, added, duration, albumStr, path, null, mimeType, 0.0f, 0.0f, false, 0, width, height)
                dataList.add(video)
            }
        } while (cursor.moveToNext())
        // The list is sent even when every row was dropped for an empty path, so the receiver can
        // get an empty list here too.
        send(handler, dataList)
    }

    private fun send(handler: Handler, list: ArrayList<MediaData>) {
        // what lets one Handler tell video results from other media types. obj carries the
        // ArrayList itself, so the receiver casts it back.
        val message = Message()
        message.obj = list
        message.what = MediaType.MEDIA_TYPE_VIDEO
        handler.sendMessage(message)
    }
}
