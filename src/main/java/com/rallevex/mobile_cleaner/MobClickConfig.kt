/*
 * Sends analytics calls to MobClickAgentHelper. Page start/end and resume/pause calls go through
 * only when the activity's or context's simple class name is a key of labelMap. Event calls always
 * go through, using the application context from AppContext. The string constants are event ids
 * for onEvent. Only the map's keys are read; the Chinese page labels are never used here.
 */
package com.rallevex.mobile_cleaner

import android.app.Activity
import android.content.Context

import com.rallevex.mobclickagent.MobClickAgentHelper

import silladus.basic.util.AppContext

class MobClickConfig {
    companion object {
        fun autoStartMobClickPage(activity: Activity) {
            // The looked-up label is discarded; only the key's presence matters. An activity
            // missing from labelMap, for example after a class rename, sends no page data.
            labelMap[activity.javaClass.simpleName]?.let {
                MobClickAgentHelper.onPageStart(activity.javaClass.simpleName)
            }
        }

        fun autoEndMobClickPage(activity: Activity) {
            labelMap[activity.javaClass.simpleName]?.let {
                MobClickAgentHelper.onPageEnd(activity.javaClass.simpleName)
            }
        }

        /**
         * Uses AppContext.get() instead of a caller context, so events can be sent from code that
         * holds no Activity.
         */
        fun onEvent(event: String) {
            MobClickAgentHelper.onEvent(AppContext.get(), event)
        }

        fun onEvent(event: String, name: String) {
            MobClickAgentHelper.onEvent(AppContext.get(), event, name)
        }

        /**
         * The gate uses the context's own class name. Passing an application or wrapper context
         * instead of the activity matches no key and records nothing.
         */
        fun onResume(context: Context) {
            labelMap[context.javaClass.simpleName]?.let {
                MobClickAgentHelper.onResume(context)
            }
        }

        fun onPause(context: Context) {
            labelMap[context.javaClass.simpleName]?.let {
                MobClickAgentHelper.onPause(context)
            }
        }

        /**
         * Each constant's value equals its name and is passed as the event argument of onEvent.
         */
        const val Regular_tap = "Regular_tap"
        const val CleanLoad_tap = "CleanLoad_tap"
        const val OccupyCount = "OccupyCount"
        const val Homepage_tap = "Homepage_tap"
        const val Empty_tap = "Empty_tap"
        const val Similar_tap = "Similar_tap"
        const val Repeat_tap = "Repeat_tap"
        const val LargeVideo_tap = "LargeVideo_tap"
        const val LargePhoto_tap = "LargePhoto_tap"
        const val Uninstall_tap = "Uninstall_tap"
        const val Album_tap = "Album_tap"
        const val Setting_tap = "Setting_tap"
        const val Selected_tap = "Selected_tap"
        const val SmartClean_tap = "SmartClean_tap"
        const val RepeatDoc_tap = "RepeatDoc_tap"
        const val RepeatVideo_tap = "RepeatVideo_tap"
        const val RepeatZip_tap = "RepeatZip_tap"

        // Pages tracked for page start/end and resume/pause statistics
        private val labelMap = mapOf(
            "MainActivity" to "首页",
            "SmartCleanActivity" to "智能清理页",
            "AlbumCleanActivity" to "相册清理页",
            "SameFileActivity" to "重复文件页",
            "AppUninstallActivity" to "软件卸载页",
            "EmptyFoldCleanActivity" to "空文件夹清理页",
            "ScheduleActivity" to "定时清理页",
        )
    }
}
