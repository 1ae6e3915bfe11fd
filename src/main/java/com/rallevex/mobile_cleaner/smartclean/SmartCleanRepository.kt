/*
 * Turns the callback-driven OverScanTask into a suspending call: scanStorage suspends until the
 * scan callback resumes it with the repository's shared map of results.
 */
package com.rallevex.mobile_cleaner.smartclean

import com.rallevex.mobile_cleaner.manager.OverScanTask
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import kotlinx.coroutines.suspendCancellableCoroutine

class SmartCleanRepository {
    internal val map = HashMap<String, List<JunkInfo>>()

    suspend fun scanStorage() = suspendCancellableCoroutine<Map<String, List<JunkInfo>>> {
        OverScanTask(SmartCleanScanCallback(it, this)).execute()
    }
}
