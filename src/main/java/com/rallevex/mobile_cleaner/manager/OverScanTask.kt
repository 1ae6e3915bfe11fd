package com.rallevex.mobile_cleaner.manager

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.manager.callback.IScanCallBack
import com.rallevex.mobile_cleaner.utils.TravelFileHelper
import java.io.File
import kotlin.concurrent.thread

/**
 * Walks external storage on its own thread and sorts files into apk, log, temp and big files.
 * The kind follows the extension (*.apk, *.log, *.tmp / *.temp), and a file above
 * BIG_FILE_SIZE is also a big file, so a large log is still cleaned as a log. Every report
 * reaches the callback on the main thread.
 */
class OverScanTask(private val callback: IScanCallBack) {

    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var isCancelled = false

    fun execute() {
        handler.post { callback.onBegin() }
        thread {
            val start = System.currentTimeMillis()
            val apk = JunkInfo()
            val log = JunkInfo()
            val temp = JunkInfo()
            val bigFile = JunkInfo()
            var isOverTime = false
            // True once the walk must stop; returned for directories, it skips their contents.
            val isStopped = {
                isOverTime = isOverTime || System.currentTimeMillis() - start > OVER_TIME
                isCancelled || isOverTime
            }
            val travelFileHelper = TravelFileHelper({ file ->
                if (!isStopped()) {
                    when (file.extension.lowercase()) {
                        "apk" -> add(apk, file)
                        "log" -> add(log, file)
                        "tmp", "temp" -> add(temp, file)
                    }
                    if (file.length() > BIG_FILE_SIZE) {
                        add(bigFile, file)
                    }
                }
            }, { isStopped() })
            travelFileHelper.travelFile(Environment.getExternalStorageDirectory())

            when {
                isCancelled -> handler.post { callback.onCancel() }
                isOverTime -> handler.post { callback.onOverTime() }
                else -> {
                    listOf(apk, log, temp, bigFile).forEach {
                        if (it.children.size > 1) {
                            it.children.sortDescending()
                        }
                    }
                    handler.post {
                        callback.onFinish(arrayListOf(apk), arrayListOf(log), arrayListOf(temp), arrayListOf(bigFile))
                    }
                }
            }
        }
    }

    /**
     * Stops the walk; the callback then gets onCancel instead of onFinish.
     */
    fun cancel() {
        isCancelled = true
    }

    private fun add(parent: JunkInfo, file: File) {
        // New entries start checked, so they are selected for deletion by default.
        val junkInfo = JunkInfo().setSize(file.length()).setName(file.name).setPath(file.absolutePath)
            .setChild(false).setVisible(true).isCheck(true)
        parent.children.add(junkInfo)
        parent.setSize(parent.size + junkInfo.size)
        handler.post { callback.onProgress(junkInfo) }
    }

    companion object {
        const val BIG_FILE_SIZE = 10L * 1024 * 1024
        const val OVER_TIME = 5 * 60 * 1000L
    }
}
