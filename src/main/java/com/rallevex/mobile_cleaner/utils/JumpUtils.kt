/*
 * Builds and starts intents for system settings screens, other activities and external file
 * viewers. Each launch adds FLAG_ACTIVITY_NEW_TASK, so the calls also work from a non-activity
 * context.
 */
package com.rallevex.mobile_cleaner.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.rallevex.mobile_cleaner.R
import java.io.File
import silladus.basic.util.AppContext

/**
 * Targets the app details page of the package named by this literal.
 */
private fun appSettingsIntent(): Intent {
    return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
        Uri.fromParts(
            "package",
            "com.rallevex.phonecleaner",
            null
        )
    )
}

fun Context.openNotificationSettingsForApp() {

    // The application context is not an activity, so the NEW_TASK flag added below is required.
    val context = applicationContext
    val intent = Intent()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
    } else {
        // Below Android 8 the settings constants are unavailable, so the action and the
        // app_package and app_uid extras are given as plain strings.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Keeps the settings screen out of the recent apps list.
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    context.startActivity(intent)
}

private fun appOverlaySettingsIntent(): Intent {
    return Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).setData(
        Uri.fromParts(
            "package",
            "com.rallevex.phonecleaner",
            null
        )
    )
}

fun Fragment.startAppSettings() {
    startActivity(appSettingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.startAppSettings() {
    startActivity(appSettingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Fragment.startAppOverlaySettings() {
    startActivity(appOverlaySettingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.startAppOverlaySettings() {
    startActivity(appOverlaySettingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.startActivityFromOutside(cls: Class<*>) {
    startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun openByExternalApp(file: File, onError: (() -> Unit)? = null) {
    val context = AppContext.get()
    // The authority must match a FileProvider declared as package name plus ".fileprovider"; a
    // file outside its configured paths makes getUriForFile throw IllegalArgumentException.
    val uri = FileProvider.getUriForFile(
        context, context.packageName + ".fileprovider", file
    )
    // The read grant lets the receiving app open the content URI.
    val intent = Intent(Intent.ACTION_VIEW).setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (ignore: ActivityNotFoundException) {
        if (onError != null) {
            onError()
        } else {
            ToastUtils.showShort(getString(R.string.has_no_support_app))
        }
    }
}
