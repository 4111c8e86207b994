/*
 * Builds a download manager from a server-supplied AppUpdateInfo and starts the update download
 * from the given activity. The info's URL, file name, version code and name, size and description
 * feed the builder along with fixed display options. The method returns whatever download()
 * yields, or null if build() gives nothing.
 */
package com.garreza.quan.induce

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.garreza.quan.R
import java.io.File

 class AppUpDate {
    companion object {
        @Throws(PackageManager.NameNotFoundException::class)
        fun checkAppInfo(act: Activity, info: AppUpdateInfo): Boolean? {
            val builder = DownloadManager.Builder(act).apply {
            apkUrl(info.downloadUrl)
            apkName(info.apkName)
            smallIcon(R.mipmap.ic_launcher)
            showNewerToast(false)
            apkVersionCode(info.versionCode)
            apkVersionName(info.versionName)
            apkSize(info.apkSize)
            // The free-text info field becomes the description shown to the user.
            apkDescription(info.info)
                enableLog(true)
            jumpInstallPage(true)
            dialogButtonTextColor(Color.WHITE)
            showNotification(true)
            showBgdToast(false)
            // Asks the library for a forced upgrade rather than an optional one.
            forcedUpgrade(true)
            onDownloadListener(object : OnDownloadListener {
                override fun start() {


                }

                override fun downloading(max: Int, progress: Int) {


                }

                override fun done(apk: File) {

                }

                override fun cancel() {

                }

                override fun error(e: Throwable) {


                }
            })

            onButtonClickListener(object : OnButtonClickListener {
                override fun onButtonClick(id: Int) {

                }
            })
            }
            return builder.build()?.download()
        }
    }
}
