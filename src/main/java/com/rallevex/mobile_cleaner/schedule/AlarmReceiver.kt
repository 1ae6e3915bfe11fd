/*
 * Runs the checked clean schedules whenever the alarm broadcast arrives, doing all work on the
 * shared single-thread executor rather than in onReceive. The schedule list is read first and
 * reduced to the types of the checked entries. Each cleanup is then queued as its own task behind
 * that read. Temp and log files come from one OverScanTask scan whose finish callback deletes the
 * matching entries, while uninstall leftovers come from UninstallCacheTask. Both sources return
 * wrapped results, so getDataFromWrapList unwraps them before any file is deleted.
 */
package com.rallevex.mobile_cleaner.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.rallevex.mobile_cleaner.di.SingletonProvider
import com.rallevex.mobile_cleaner.manager.OverScanTask
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.manager.callback.IScanCallBack
import com.rallevex.mobile_cleaner.schedule.CleanSchedule.Companion.TYPE_LOG_FILE
import com.rallevex.mobile_cleaner.schedule.CleanSchedule.Companion.TYPE_TEMP_FILE
import com.rallevex.mobile_cleaner.schedule.CleanSchedule.Companion.TYPE_UNINSTALL_TEMP
import com.rallevex.mobile_cleaner.schedule.CleanSchedule.Companion.getLabel
import com.rallevex.mobile_cleaner.smartclean.UninstallCacheTask
import com.rallevex.mobile_cleaner.utils.DateUtil
import timber.log.Timber
import java.io.File

/**
 * Runs the checked clean schedules when the alarm fires.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // The schedules are read on the single-thread executor, so onReceive returns at once
        // instead of waiting behind earlier work. Every later submit queues behind this read on
        // the same thread, so the cleanups run one after another.
        SingletonProvider.singleThreadExecutor.execute {
            // Only checked schedules count, and the result is a list of type constants; for
            // example, checked temp and uninstall rows give [TYPE_TEMP_FILE, TYPE_UNINSTALL_TEMP].
            val actions = SingletonProvider.scheduleRepository.all
                .filter { it.isChecked }
                .map { it.type }

            // With nothing checked, no log is written and no scan is started.
            if (actions.isEmpty()) {
                return@execute
            }

            if (isDev()) {
                val millis = System.currentTimeMillis()
                val labels = actions.map { getLabel(it) }
                val time = DateUtil.formatTime("yyyy-MM-dd HH:mm:ss", millis)
                val log = String.format("%s, %s", time, labels.toString())

                // The log row is queued before any cleanup task, so it is stored ahead of them;
                // the Timber line below runs at once, before the insert.
                SingletonProvider.singleThreadExecutor
                    .submit {
                        SingletonProvider.scheduleLogDao.insert(ScheduleLog(0L, log))
                    }
                Timber.e("%s", log)
            }

            // One scan serves both temp and log cleaning, so it is started once when either type
            // is checked.
            if (actions.any { it == TYPE_TEMP_FILE || it == TYPE_LOG_FILE }) {
                SingletonProvider.singleThreadExecutor
                    .submit {
                        OverScanTask(object : IScanCallBack {

                            override fun onBegin() {
                            }

                            override fun onOverTime() {
                            }

                            override fun onProgress(junkInfo: JunkInfo) {
                            }

                            override fun onCancel() {
                            }

                            override fun onFinish(
                                apkList: ArrayList<JunkInfo>,
                                logList: ArrayList<JunkInfo>,
                                tempList: ArrayList<JunkInfo>,
                                bigFileList: ArrayList<JunkInfo>
                            ) {
                                // The callback checks the captured types again because the scan
                                // returns both lists, whichever type started it.
                                if (actions.any { it == TYPE_TEMP_FILE }) {
                                    getDataFromWrapList(tempList)
                                        .forEach { File(it.path).delete() }
                                }
                                if (actions.any { it == TYPE_LOG_FILE }) {
                                    getDataFromWrapList(logList)
                                        .forEach { File(it.path).delete() }
                                }
                            }
                        }).execute()
                    }
            }

            if (actions.any { it == TYPE_UNINSTALL_TEMP }) {
                SingletonProvider.singleThreadExecutor
                    .submit {
                        getDataFromWrapList(UninstallCacheTask().call())
                            .forEach { File(it.path).delete() }
                    }
            }
        }
    }

    /**
     * Treats the list as a wrapper and returns only the first entry's children, so an empty list
     * yields nothing and any entries after the first are ignored.
     */
    private fun getDataFromWrapList(wrap: List<JunkInfo>)
            : List<JunkInfo> {
        return if (wrap.isEmpty()) {
            emptyList()
        } else {
            wrap.first().children
        }
    }
}
