/* Replacement of the app-update library's ApkUtil (com.azhon.appupdate), written from its callers. */
package com.azhon.appupdate.util

import android.content.Context
import android.os.Build

class ApkUtil {
    companion object {
        /**
         * The installed version code of this app.
         */
        @Suppress("DEPRECATION")
        fun getVersionCode(context: Context): Long {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        }
    }
}
