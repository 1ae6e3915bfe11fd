package com.rallevex.mobile_cleaner.manager.bean

import android.content.pm.PackageInfo

/**
 * An installed app. size is the length of its apk file; isChecked is the row's check box.
 */
class AppInfo(
    val packageName: String,
    val packageInfo: PackageInfo,
    val name: String,
    val size: Long,
    var isChecked: Boolean = false
)
