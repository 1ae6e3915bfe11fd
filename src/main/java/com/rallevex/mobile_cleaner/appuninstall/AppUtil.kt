package com.rallevex.mobile_cleaner.appuninstall

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.rallevex.mobile_cleaner.manager.bean.AppInfo
import java.io.File

object AppUtil {

    /**
     * The installed apps; system apps (FLAG_SYSTEM) only when includeSystem is true. The size is
     * the length of the apk file, 0 when it has none.
     */
    fun getInstalledApplicationInfo(context: Context, includeSystem: Boolean): List<AppInfo> {
        val list = mutableListOf<AppInfo>()
        for (packageInfo in context.packageManager.getInstalledPackages(0)) {
            val info = packageInfo.applicationInfo ?: continue
            if (!includeSystem && info.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                continue
            }
            val size = info.sourceDir?.let { File(it).length() } ?: 0L
            list.add(AppInfo(packageInfo.packageName, packageInfo, getApplicationName(context, info), size))
        }
        return list
    }

    fun getApplicationName(context: Context, info: ApplicationInfo?): String {
        return info?.let { context.packageManager.getApplicationLabel(it).toString() }.orEmpty()
    }

    /**
     * The app's label, or the package name itself when the package is not installed.
     */
    fun getApplicationNameByPkgName(context: Context, packageName: String?): String {
        if (packageName == null) return ""
        return try {
            getApplicationName(context, context.packageManager.getApplicationInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
    }

    /**
     * The app's icon, or null when the package is not installed.
     */
    fun getIconByPkgName(context: Context, packageName: String?): Drawable? {
        if (packageName == null) return null
        return try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
