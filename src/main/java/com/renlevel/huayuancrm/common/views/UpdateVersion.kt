/*
 * showUpdateDialog gives the dialog a callback that runs startDownload. That method either
 * reinstalls an APK kept from an earlier download of the same version, or enqueues a
 * DownloadManager request and registers a one-shot receiver for its completion. On success the
 * receiver stores the file path and version in FastData, which the reuse check reads next time,
 * and then calls install. install either sends the user to the unknown-apps setting or opens the
 * package installer.
 */
package com.renlevel.huayuancrm.common.views

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.UpadateApkAlertDialogUtil
import com.renlevel.huayuancrm.ui.home.VersionUpdateBean
import io.reactivex.functions.Consumer
import java.io.File

/**
 * Offers a newer app version: shows the update dialog (with a "later" button when [cancelable]) and on confirm
 * downloads the APK with DownloadManager (progress in a notification), remembers it in FastData and opens the installer.
 *
 * Reads from [VersionUpdateBean]: `version_num` (shown and used to name/reuse the download),
 * `content` (the release notes) and `download_url` (the APK address).
 */
class UpdateVersion(
    private val context: Context?,
    private val bean: VersionUpdateBean?,
    private val cancelable: Boolean
) {

    fun showUpdateDialog() {
        // With no context or no data, no dialog is shown.
        val ctx = context ?: return
        val info = bean ?: return
        val version = info.version_num ?: ""
        val content = info.content ?: ""
        val onSure = Consumer<String> { startDownload(ctx, info) }
        if (cancelable) {
            UpadateApkAlertDialogUtil().show(ctx, "V$version", content, onSure, null)
        } else {
            UpadateApkAlertDialogUtil().show(ctx, "V$version", content, onSure)
        }
    }

    private fun startDownload(ctx: Context, info: VersionUpdateBean) {
        val url = info.download_url
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("下载地址无效")
            return
        }
        val version = info.version_num ?: ""
        // The same version was fetched before and is still there: install it without downloading again.
        val saved = File(FastData.getCopyApkFilePath() ?: "")
        // An empty version never matches, so a download without a version is always fetched again.
        if (version.isNotEmpty() && version == FastData.getDownloadApkVersion() && saved.isFile) {
            install(ctx, saved)
            return
        }

        val dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: ctx.filesDir
        // Version 2.3.1 gives huayuancrm_2.3.1.apk; no version gives huayuancrm_latest.apk.
        val apk = File(dir, "huayuancrm_${version.ifEmpty { "latest" }}.apk")
        if (apk.exists()) {
            // An old file with the same name is removed, so the file checked on completion is this
            // download's.
            apk.delete()
        }
        val manager = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (manager == null) {
            ToastUtil.show("无法下载新版本")
            return
        }
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle("新版本 $version")
            .setMimeType(APK_MIME)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(apk))
        val downloadId = manager.enqueue(request)
        ToastUtil.show("正在下载新版本，请稍候")

        // The receiver is registered on the application context so it can still get the broadcast
        // after the screen that started the download is gone.
        val appContext = ctx.applicationContext
        appContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // The broadcast fires for every DownloadManager download, so other downloads are
                // ignored and the receiver unregisters only on its own.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                    return
                }
                appContext.unregisterReceiver(this)
                if (isSuccessful(manager, downloadId) && apk.isFile) {
                    // These are stored only after success, so the reuse check in startDownload
                    // finds completed downloads.
                    FastData.setCopyApkFilePath(apk.absolutePath)
                    FastData.setDownloadApkVersion(version)
                    install(appContext, apk)
                } else {
                    ToastUtil.show("新版本下载失败")
                }
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun isSuccessful(manager: DownloadManager, id: Long): Boolean {
        // use closes the cursor; a missing row or status column counts as failure.
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (cursor.moveToFirst()) {
                val column = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                return column >= 0 && cursor.getInt(column) == DownloadManager.STATUS_SUCCESSFUL
            }
        }
        return false
    }

    /** Opens the system installer for apk; asks for the "install unknown apps" right first where needed. */
    private fun install(ctx: Context, apk: File) {
        // From Android 8 installing needs the user's permission; without it the user is sent to
        // that setting and has to start the update again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ctx.packageManager.canRequestPackageInstalls()) {
            ToastUtil.show("请允许安装未知来源应用后再次更新")
            val settings = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + ctx.packageName)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(settings)
            return
        }
        // From Android 7 a file URI handed to another app throws, so a FileProvider content URI
        // with read permission is used instead.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(ctx, Util.getFileProviderName(ctx), apk)
        } else {
            Uri.fromFile(apk)
        }
        // NEW_TASK is needed because ctx may be the application context.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, APK_MIME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ctx.startActivity(intent)
    }

    private companion object {
        const val APK_MIME = "application/vnd.android.package-archive"
    }
}
