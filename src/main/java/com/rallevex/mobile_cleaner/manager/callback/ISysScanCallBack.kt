package com.rallevex.mobile_cleaner.manager.callback

import com.rallevex.mobile_cleaner.manager.bean.JunkInfo

/**
 * Reports of SysCacheScanTask, all on the main thread. The list of onFinish holds one entry whose
 * children are the apps' caches and whose size is their sum.
 */
interface ISysScanCallBack {
    fun onBegin()

    fun onProgress(junkInfo: JunkInfo)

    fun onFinish(data: ArrayList<JunkInfo>)

    fun onOverTime()

    fun onCancel()
}
