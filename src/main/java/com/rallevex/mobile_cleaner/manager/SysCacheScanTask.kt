package com.rallevex.mobile_cleaner.manager

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.rallevex.mobile_cleaner.appuninstall.AppUtil
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.manager.callback.ISysScanCallBack
import java.io.File
import kotlin.concurrent.thread
import silladus.basic.util.AppContext

/**
 * Sizes the caches of the installed apps on its own thread. Only used below API 28, where an
 * app's external cache folder (Android/data/<package>/cache) can be read and cleared with the
 * storage permission; the internal caches have no public way in, so they are left alone. Every
 * report reaches the callback on the main thread.
 */
class SysCacheScanTask(private val callback: ISysScanCallBack) {

    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var isCancelled = false

    fun execute() {
        handler.post { callback.onBegin() }
        thread {
            val start = System.currentTimeMillis()
            var isOverTime = false
            val parent = JunkInfo()
            for (app in AppUtil.getInstalledApplicationInfo(AppContext.get(), true)) {
                isOverTime = System.currentTimeMillis() - start > OVER_TIME
                if (isCancelled || isOverTime) break
                val size = cacheDir(app.packageName).walkBottomUp().filter { it.isFile }.sumOf { it.length() }
                if (size > 0) {
                    // An entry with a package name is cleared by cleanAppsCache, not deleted as a
                    // file.
                    val junkInfo = JunkInfo().setSize(size).setName(app.name).setPackageName(app.packageName)
                        .setChild(false).setVisible(true).isCheck(true)
                    parent.children.add(junkInfo)
                    parent.setSize(parent.size + size)
                    handler.post { callback.onProgress(junkInfo) }
                }
            }
            when {
                isCancelled -> handler.post { callback.onCancel() }
                isOverTime -> handler.post { callback.onOverTime() }
                else -> {
                    if (parent.children.size > 1) {
                        parent.children.sortDescending()
                    }
                    handler.post { callback.onFinish(arrayListOf(parent)) }
                }
            }
        }
    }

    /**
     * Stops the scan; the callback then gets onCancel instead of onFinish.
     */
    fun cancel() {
        isCancelled = true
    }

    companion object {
        const val OVER_TIME = 5 * 60 * 1000L

        private fun cacheDir(packageName: String) =
            File(Environment.getExternalStorageDirectory(), "Android/data/$packageName/cache")

        /**
         * Empties the external cache folder of each package; the folder itself stays.
         */
        fun cleanAppsCache(context: Context, packageNames: List<String>) {
            packageNames.forEach { packageName ->
                cacheDir(packageName).listFiles()?.forEach { it.deleteRecursively() }
            }
        }
    }
}
