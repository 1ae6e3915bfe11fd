package com.rallevex.mobile_cleaner.manager

import android.app.ActivityManager
import android.content.Context

/**
 * Reads the device memory from ActivityManager.MemoryInfo; each read is a fresh sample, in bytes.
 */
class MemoryManager(private val context: Context) {

    val totalMemory: Long
        get() = memoryInfo().totalMem

    val availableMemory: Long
        get() = memoryInfo().availMem

    private fun memoryInfo(): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info
    }
}
