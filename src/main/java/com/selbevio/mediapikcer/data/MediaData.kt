/*
 * Holds one media item's metadata in mutable, nullable fields, tells image from video by its MIME
 * type, and renders its times as text. createTime is read as seconds and duration as milliseconds;
 * both duration formatters cut to whole seconds and pad hours, minutes and seconds to at least two
 * digits.
 */
package com.selbevio.mediapikcer.data

import java.text.SimpleDateFormat
import java.util.Date

data class MediaData(
    var id: Long? = 0,
    var createTime: Long = 0,
    var duration: Long? = 0,
    var albumName: String? = "",
    var filePath: String? = "",
    var thumbNailPath: String? = "",
    var mimeType: String? = "",
    var latitude: Float? = 0f,
    var longitude: Float? = 0f,
    var isSelect: Boolean? = false,
    var selectPosition: Int? = 0,
    var width: Int? = 0,
    var height: Int? = 0
) {

    fun isVideo(): Boolean {
        // This is a substring match, so "video/mp4" counts, and a null or empty mimeType yields
        // false before the !! is reached.
        return !mimeType.isNullOrEmpty() && mimeType!!.contains("video")
    }

    fun isImage(): Boolean {
        return !mimeType.isNullOrEmpty() && mimeType!!.contains("image")
    }

    fun formatDate(): String {
        // Formats with the default locale and time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // createTime is in seconds
        return formatter.format(Date(createTime * 1000))
    }

    fun formatDuration(): String? {
        // A null duration returns null at once; otherwise the milliseconds drop to whole seconds,
        // e.g. 3725999 becomes 3725 and prints "01:02:05".
        var isis = if (duration != null) {
            duration!! / 1000
        } else {
            return null
        }
        var hour = isis / 3600

        var minute = isis % 3600 / 60
        var second = isis % 3600 % 60
        var strHour = "$hour"
        // Only single digits get padded, so 100 hours prints as "100:".
        if (strHour.length < 2) strHour = "0$strHour"
        strHour = "$strHour:"
        var strMinute = "$minute"
        if (strMinute.length < 2) strMinute = "0$strMinute"
        strMinute = "$strHour$strMinute:"
        var strSecond = "$second"
        if (strSecond.length < 2) strSecond = "0$strSecond"
        return "$strMinute$strSecond"

    }

    /**
     * Does the same arithmetic as formatDuration, but on the given milliseconds instead of the
     * field, so it never returns null.
     */
    fun formatDuration2(time: Long): String {
        var isis = time / 1000
        var hour = isis / 3600

        var minute = isis % 3600 / 60
        var second = isis % 3600 % 60
        var strHour = "$hour"
        if (strHour.length < 2) strHour = "0$strHour"
        strHour = "$strHour:"
        var strMinute = "$minute"
        if (strMinute.length < 2) strMinute = "0$strMinute"
        strMinute = "$strHour$strMinute:"
        var strSecond = "$second"
        if (strSecond.length < 2) strSecond = "0$strSecond"
        return "$strMinute$strSecond"

    }
}
