/*
 * Passes scan events to the coroutine waiting in scanStorage, and fills the repository's map
 * before resuming that coroutine.
 */
package com.rallevex.mobile_cleaner.smartclean

import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.manager.callback.IScanCallBack
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SmartCleanScanCallback( private val continuation: CancellableContinuation<Map<String, List<JunkInfo>>>,private val repository: SmartCleanRepository) :
    IScanCallBack {
    override fun onBegin() {

    }

    override fun onFinish(
        apkList: ArrayList<JunkInfo>,
        logList: ArrayList<JunkInfo>,
        tempList: ArrayList<JunkInfo>,
        bigFileList: ArrayList<JunkInfo>,
    ) {
        // The keys are fixed strings, so each finished scan overwrites the same four entries in
        // the shared map instead of building a new map.
        repository.map["apk"] = apkList
        repository.map["log"] = logList
        repository.map["temp"] = tempList
        repository.map["bigFile"] = bigFileList
        continuation.resume(repository.map)
    }

    override fun onProgress(junkInfo: JunkInfo) {

    }

    override fun onCancel() {
        // Cancelling makes the suspended scanStorage throw a CancellationException.
        continuation.cancel(NullPointerException())
    }

    override fun onOverTime() {
        // A timeout makes scanStorage rethrow this NullPointerException to its caller.
        continuation.resumeWithException(NullPointerException())
    }
}
