/*
 * Serializable update record; AppUpDate reads its URL, name, version, size and info fields to set
 * up the download.
 */
package com.garreza.quan.induce

import java.io.Serializable

class AppUpdateInfo(
    var id: Int,
    var info: String,
    var apkSize: String,
    var versionCode: Int,
    var versionName: String,
    var apkName: String,
    var downloadUrl: String,
    var status: Int,
    var reviewData: String,
    var createTime: String,
    var updateTime: String,
    var pkg: String
) : Serializable
