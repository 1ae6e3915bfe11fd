/*
 * Scans storage for several kinds of junk and publishes the grouped results to the UI through a
 * state flow. Up to three scans run independently: OverScanTask for temp and log files,
 * SysCacheScanTask only below Android P, and UninstallCacheTask on the IO dispatcher inside
 * viewModelScope. Each completion stores its list, sets its finished flag and rebuilds every group
 * from the current fields, so the UI sees partial results with a per-group finished flag.
 * deleteFile removes the selected entries under the caller's lock and marks each one removed;
 * rebuildData then prunes checked and removed entries and republishes.
 */
package com.rallevex.mobile_cleaner.smartclean

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallevex.mobile_cleaner.IInterrupted
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.manager.OverScanTask
import com.rallevex.mobile_cleaner.manager.SysCacheScanTask
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.manager.callback.IScanCallBack
import com.rallevex.mobile_cleaner.manager.callback.ISysScanCallBack
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import silladus.basic.util.AppContext

class SmartCleanViewModel:ViewModel(){
    /**
     * Group titles are read once from the app's resources when the ViewModel is created.
     */
    private val cacheTempLabel = AppContext.get().getString(R.string.cache_temp)//系统中程序全部缓存
    private val adTempLabel = AppContext.get().getString(R.string.ad_temp)//广告残留
    private val tempFileLabel = AppContext.get().getString(R.string.temp_file)//临时文件
    private val logFileLabel = AppContext.get().getString(R.string.log_file)//日志文件残留
    private val memoryTempLabel = AppContext.get().getString(R.string.memory_temp)//内存垃圾
    private val uninstallTempLabel = AppContext.get().getString(R.string.uninstall_temp)//卸载软件后残留

    /**
     * The labels must be declared above this line. The scan fields below are read here before
     * their initializers run, but their JVM defaults (null, false) equal those initializers.
     */
    private val _stateFlow = MutableStateFlow<List<Any>>(buildGroupData())
    val stateFlow: StateFlow<List<Any>> = _stateFlow

    /*------------------------------------扫描数据To UI-----------------------------------*/
    private var mSysCache: List<JunkInfo>? = null//系统全部缓存
    private var mTempList: List<JunkInfo>? = null//临时文件
    private var mApkList: List<JunkInfo>? = null
    private var mBigFileList: List<JunkInfo>? = null//大文件
    private var mLogList: List<JunkInfo>? = null//日志文件
    private var mUninstallCache: List<JunkInfo>? = null//卸载残留文件
    /**
     * Each flag is passed into its group so the UI can tell a scan still running from one that
     * found nothing; the temp and log groups share isOverScanFinish.
     */
    var isSysCacheScanFinish = false
    var isOverScanFinish = false
    var isUninstallCacheFinish = false
    /**
     * Builds a new group list from the current fields on every call: four groups below Android P
     * with system cache first, otherwise three, always in the same order.
     */
    private fun buildGroupData(): List<AppSmartClean<JunkInfo>> {
        val list = mutableListOf<AppSmartClean<JunkInfo>>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            list.add(AppSmartClean(cacheTempLabel, mSysCache, isSysCacheScanFinish))
            list.add(AppSmartClean(tempFileLabel, mTempList, isOverScanFinish))
            list.add(AppSmartClean(logFileLabel, mLogList, isOverScanFinish))
            list.add(AppSmartClean(uninstallTempLabel, mUninstallCache, isUninstallCacheFinish))
        } else {
            list.add(AppSmartClean(tempFileLabel, mTempList, isOverScanFinish))
            list.add(AppSmartClean(logFileLabel, mLogList, isOverScanFinish))
            list.add(AppSmartClean(uninstallTempLabel, mUninstallCache, isUninstallCacheFinish))
        }
        return list
    }


    // 扫描临时文件、日志、系统缓存与卸载残留，每项完成后刷新分组数据
    fun scanStorage() {
        // Only the log and temp lists are kept from this scan; apkList and bigFileList are not
        // stored.
        OverScanTask(object : IScanCallBack {
            override fun onBegin() {
                isOverScanFinish = false
            }

            override fun onFinish(
                apkList: ArrayList<JunkInfo>,
                logList: ArrayList<JunkInfo>,
                tempList: ArrayList<JunkInfo>,
                bigFileList: ArrayList<JunkInfo>,
            ) {
                mLogList = logList
                mTempList = tempList
                isOverScanFinish = true
                // Republishing after each scan finishes lets the groups fill in one by one, in
                // whatever order the scans complete.
                _stateFlow.value = buildGroupData()
            }

            override fun onProgress(junkInfo: JunkInfo) {
            }

            override fun onOverTime() {
            }

            override fun onCancel() {
            }
        }).execute()

        // This must match the version check in buildGroupData, or a group would show a scan that
        // never ran.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 系统缓存扫描仅在 Android P 以下执行
            SysCacheScanTask(object : ISysScanCallBack {
                override fun onBegin() {
                    isSysCacheScanFinish = false
                }

                override fun onFinish(data: ArrayList<JunkInfo>) {
                    mSysCache = data
                    isSysCacheScanFinish = true
                    _stateFlow.value = buildGroupData()
                }

                override fun onProgress(junkInfo: JunkInfo) {}
                override fun onCancel() {}
                override fun onOverTime() {}
            }).execute()
        }

        // viewModelScope runs on the main thread and is cancelled when the ViewModel is cleared;
        // only the blocking call moves to IO, and the flag and publish happen back on main.
        viewModelScope.launch {
            isUninstallCacheFinish = false
            withContext(Dispatchers.IO) {
                mUninstallCache = UninstallCacheTask().call()
            }
            isUninstallCacheFinish = true
            _stateFlow.value = buildGroupData()
        }
    }

    // 移除已选中的条目以及各分组中已删除的子项
    fun rebuildData(source: List<Any>) {
        (source as MutableList<Any>).removeAll { it is JunkInfo && it.isCheck }
        // Only the first JunkInfo of each group is pruned. Its children flagged by deleteFile are
        // dropped and its size becomes the sum of the rest, e.g. children of 100, 200 and 50 with
        // 200 removed give 150.
        source.filterIsInstance<AppSmartClean<JunkInfo>>().forEach {
            if (it.data.orEmpty().isNotEmpty()) {
                val data = it.data!!.first()
                data.children.removeAll { removed -> removed.isRemoved }
                data.setSize(data.children.sumOf { child -> child.size })
            }
        }
        // The new list is built from the fields, not from source, so pruning shows only through
        // objects the groups share with those fields.
        _stateFlow.value = buildGroupData()
    }

    /**
     * Blocks the calling thread and holds the caller's lock for the whole loop; an empty list
     * returns before locking.
     */
    fun deleteFile(list: List<JunkInfo>, optCtrl: IInterrupted) {
        if (list.isEmpty()) {
            return
        }
        optCtrl.lock().lock()
        try {
            val packageNames: MutableList<String> = LinkedList()
            for (child in list) {
                // While paused, await releases the lock until the condition is signalled, then
                // takes it back before continuing.
                if (optCtrl.isPause()) {
                    optCtrl.condition().await() //暂停的时候等待
                }
                // Stopping early still clears the caches of the packages collected so far, and
                // items already handled stay marked removed.
                if (optCtrl.isInterrupted()) { //中断操作
                    break
                }

                // Entries with a package name are app caches cleared together after the loop; the
                // others are deleted by path.
                if (child.packageName != null) {
                    packageNames.add(child.packageName!!)
                } else {
                    File(child.path).delete()
                }
                // rebuildData relies on this flag to drop the child from its group.
                child.setRemoved(true)
            }
            if (packageNames.isNotEmpty()) {
                SysCacheScanTask.cleanAppsCache(AppContext.get(), packageNames)
            }
        } catch (e: Exception) { }
        finally {
            // Unlocking in finally releases the lock even when the loop throws or breaks.
            optCtrl.lock().unlock()
        }
    }
}
