package com.rallevex.mobile_cleaner.manager.callback

import com.rallevex.mobile_cleaner.manager.bean.JunkInfo

/**
 * Reports of OverScanTask, all on the main thread. Each list of onFinish holds one entry whose
 * children are the files found and whose size is their sum.
 */
interface IScanCallBack {
    fun onBegin()

    fun onProgress(junkInfo: JunkInfo)

    fun onFinish(
        apkList: ArrayList<JunkInfo>,
        logList: ArrayList<JunkInfo>,
        tempList: ArrayList<JunkInfo>,
        bigFileList: ArrayList<JunkInfo>,
    )

    fun onOverTime()

    fun onCancel()
}
