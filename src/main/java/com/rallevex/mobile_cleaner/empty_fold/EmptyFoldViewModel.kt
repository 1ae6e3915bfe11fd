/*
 * Finds empty directories on external storage in the background and lets the user delete them.
 * scanStorage lists the top-level entries, drops the excluded folders, and walks the rest with
 * TravelFileHelper. For each File with no children, the callback passes it to doWork, which adds
 * an entry to mTempInfo and adds to its total size. The sorted children then replace the loading
 * placeholder in stateFlow. deleteFile removes files on the IO dispatcher while deleteFlow is
 * true.
 */
package com.rallevex.mobile_cleaner.empty_fold

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.TravelFileHelper
import com.rallevex.mobile_cleaner.utils.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

class EmptyFoldViewModel : ViewModel() {

    /**
     * Holds Any because it starts as the single loading string, which observers can show until the
     * scan replaces it with JunkInfo entries.
     */
    private val _stateFlow = MutableStateFlow<List<Any>>(listOf(getString(R.string.loading)))
    val stateFlow: StateFlow<List<Any>> = _stateFlow

    private val _deleteFlow = MutableStateFlow(false)
    val deleteFlow: StateFlow<Boolean> = _deleteFlow

    /**
     * Reset to a fresh JunkInfo at the start of each scan; doWork runs only during that scan,
     * after the reset.
     */
    private lateinit var mTempInfo: JunkInfo

    private var scanJob: Job? = null

    fun scanStorage() {
        // A recreated screen finds the scan still running and leaves it to finish on its own.
        if (scanJob?.isActive == true) return
        scanJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val dir = Environment.getExternalStorageDirectory()
                // listFiles gives null when storage can't be read, and then stateFlow keeps the
                // loading placeholder.
                dir.listFiles()?.let { files ->
                    val dirs = mutableListOf(*files)
                    // filterSystemDir is true for excluded directories. Only "download" ignores
                    // case; the other names must match exactly.
                    dirs.removeAll { filterSystemDir(it) }
                    mTempInfo = JunkInfo()
                    val helper = TravelFileHelper(
                        {},
                        {
                            // listFiles is null for a plain file, so such files also count as
                            // empty here.
                            if (it.listFiles().isNullOrEmpty()) {
                                // 遍历完子文件都为空的情况。
                                doWork(it)
                            }
                            false
                        })
                    dirs.forEach {
                        helper.travelFile(it)
                    }
                    // The sort depends on JunkInfo's own ordering.
                    if (mTempInfo.children.size > 1) {
                        mTempInfo.children.sort()
                    }
                    _stateFlow.value = mTempInfo.children
                }
            }
        }
    }

    private fun filterSystemDir(dir: File): Boolean {
        val name = dir.name
        return dir.isDirectory && (name.equals("download", true)
                || name.equals("Music")
                || name.equals("Pictures")
                || name.equals("Notifications")
                || name.equals("Alarms")
                || name.equals("Podcasts")
                || name.equals("Ringtones")
                || name.equals("DCIM")
                || name.equals("Movies")
                || name.equals("Record")
                || name.equals("Android")
                || name.equals("data")
                || name.equals(".ColorOSGalleryRecycler")
                || name.equals("Huawei"))
    }

    private fun doWork(dir: File) {
        val info = getJunkInfo(dir)
        mTempInfo.children.add(info)
        mTempInfo.setSize(mTempInfo.size + info.size)
    }

    private fun getJunkInfo(file: File): JunkInfo {
        val info = JunkInfo()
        info.setSize(file.length())
            .setName(file.name)
            .setPath(file.absolutePath)
            .setChild(false)
            .setVisible(true)
            .isCheck(true)
        // isCheck(true) makes every found entry preselected for deletion.
        return info
    }

    fun deleteFile(list: List<JunkInfo>) {
        if (list.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            _deleteFlow.value = true
            list.forEach {
                File(it.path).delete()
            }
            // Keeps only unchecked JunkInfo entries, whatever list was passed. For example, [A
            // checked, B unchecked] becomes [B].
            _stateFlow.value = _stateFlow.value.filter {
                it is JunkInfo && !it.isCheck
            }
            _deleteFlow.value = false
        }
    }
}
