/*
 * Tests smart clean under Robolectric. Files of chosen sizes are created under external storage,
 * the screen opened from home groups them by kind, and cleaning removes only the files still
 * checked. The second test runs the scan task and the leftover task directly, without the screen,
 * to check how files are sorted into the APK, log, temp and big-file groups. storageFile sets each
 * file's length instead of writing content, so an 11 MiB file needs no data written.
 */
package com.rallevex.mobile_cleaner.smartclean

import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.mobile_cleaner.ClearMemoryDialog
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.TestHost
import com.rallevex.mobile_cleaner.manager.OverScanTask
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.manager.callback.IScanCallBack
import com.rallevex.mobile_cleaner.utils.formatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.RandomAccessFile

/** A file of [size] bytes at [path] under external storage. */
internal fun storageFile(path: String, size: Long): File =
    File(Environment.getExternalStorageDirectory(), path).apply {
        // Creates any missing folders, so nested paths such as com.gone.app/cache.dat work.
        parentFile!!.mkdirs()
        // setLength gives the file exactly [size] bytes. For example, 11L shl 20 = 11 × 1,048,576
        // = 11,534,336.
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

@RunWith(RobolectricTestRunner::class)
class SmartCleanTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsFilesUnderTheirGroupsAndCleansOnlyTheCheckedOnes() {
        val tmp = storageFile("Download/a.tmp", 1000)
        val otherTmp = storageFile("Download/c.tmp", 500)
        val log = storageFile("Download/b.log", 2000)
        // All of these must survive: the log and c.tmp get unchecked before cleaning, and the
        // video and text file are not part of the 6500 bytes selected.
        val kept = listOf(log, otherTmp, storageFile("Download/big.mp4", 11L shl 20), storageFile("Download/keep.txt", 10))
        // This file alone makes up the leftover group's 3000 bytes.
        val leftover = storageFile("com.gone.app/cache.dat", 3000)
        val activity = TestHost.openFromHome(R.id.gridItem1) as SmartCleanActivity
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds a group row by its first text, after waiting until that row is bound.
        fun row(label: Int): View {
            val name = activity.getString(label)
            TestHost.waitFor { list.children.any { TestHost.texts(it).firstOrNull() == name } }
            return list.children.first { TestHost.texts(it).firstOrNull() == name }
        }

        // Waits on the leftover group's 3000 bytes first. By then the temp group shows 1000 + 500
        // = 1500 and the log group shows 2000.
        assertTrue(TestHost.waitFor { TestHost.texts(row(R.string.uninstall_temp)).contains(formatSize(3000)) })
        assertEquals(listOf(activity.getString(R.string.temp_file), formatSize(1500)), TestHost.texts(row(R.string.temp_file)))
        assertEquals(listOf(activity.getString(R.string.log_file), formatSize(2000)), TestHost.texts(row(R.string.log_file)))

        row(R.string.temp_file).performClick()
        TestHost.settle(5)
        // Clicking a group row expands it into file rows showing a name and a size.
        assertTrue(list.children.any { TestHost.texts(it) == listOf("a.tmp", formatSize(1000)) })

        val clean = activity.findViewById<TextView>(R.id.btn_clean)
        val selectAll = activity.findViewById<CheckBox>(R.id.cb)
        // Everything starts selected, so the first tap clears it all and the button falls back to
        // clean_fast. The second tap selects all: 1000 + 500 + 2000 + 3000 = 6500 bytes.
        selectAll.performClick()
        TestHost.settle(5)
        assertEquals(activity.getString(R.string.clean_fast), clean.text.toString())
        selectAll.performClick()
        TestHost.settle(5)
        assertEquals(activity.getString(R.string.clean_select_info, formatSize(6500)), clean.text.toString())

        // Unchecking c.tmp (500) and the whole log group (2000) leaves 6500 − 2500 = 4000 bytes.
        list.children.first { TestHost.texts(it) == listOf("c.tmp", formatSize(500)) }.findViewById<CheckBox>(R.id.cb).performClick()
        row(R.string.log_file).findViewById<CheckBox>(R.id.cb).performClick()
        TestHost.settle(5)
        assertEquals(activity.getString(R.string.clean_select_info, formatSize(4000)), clean.text.toString())

        clean.performClick()
        // Finished once the progress dialog has closed and a.tmp is gone.
        assertTrue(TestHost.waitFor {
            activity.supportFragmentManager.fragments.none { it is ClearMemoryDialog } && !tmp.exists()
        })
        assertFalse(leftover.exists())
        assertTrue(kept.all { it.exists() })
        // The list then shows what is left: 500 in temp from c.tmp, the leftover group not found,
        // the log group still 2000, and nothing selected.
        assertTrue(TestHost.waitFor { TestHost.texts(row(R.string.temp_file)).contains(formatSize(500)) })
        assertTrue(TestHost.texts(row(R.string.uninstall_temp)).contains(activity.getString(R.string.not_found)))
        assertTrue(TestHost.texts(row(R.string.log_file)).contains(formatSize(2000)))
        assertEquals(activity.getString(R.string.clean_fast), clean.text.toString())
        assertFalse(list.children.any { TestHost.texts(it).contains("a.tmp") })
    }

    @Test
    fun scanSortsFilesByExtensionSizeAndFolder() {
        // Extensions are matched without regard to case (x.TMP, huge.LOG). The .dat files under
        // Music and phonecleaner must not count as leftovers.
        storageFile("Download/x.TMP", 1)
        storageFile("Download/y.temp", 2)
        storageFile("Download/p.apk", 3)
        storageFile("Download/n.txt", 4)
        storageFile("Download/huge.LOG", 11L shl 20)
        storageFile("Music/song.dat", 5)
        storageFile("phonecleaner/own.dat", 6)
        storageFile("com.gone.app/c.dat", 7)
        var found: List<JunkInfo>? = null
        OverScanTask(object : IScanCallBack {
            override fun onBegin() {}
            override fun onProgress(junkInfo: JunkInfo) {}
            override fun onOverTime() {}
            override fun onCancel() {}
            override fun onFinish(
                apkList: ArrayList<JunkInfo>, logList: ArrayList<JunkInfo>,
                tempList: ArrayList<JunkInfo>, bigFileList: ArrayList<JunkInfo>,
            ) {
                // The four lists are joined in order, and the destructuring below reads them as
                // one group entry per list.
                found = apkList + logList + tempList + bigFileList
            }
        }).execute()
        assertTrue(TestHost.waitFor { found != null })
        val (apk, log, temp, big) = found!!
        // Only p.apk is in the APK group. n.txt fits no group.
        assertEquals(listOf("p.apk"), apk.children.map { it.name })
        // The 11 MiB log shows up both here and in the big-file group.
        assertEquals(listOf("huge.LOG"), log.children.map { it.name })
        // Temp files are ordered larger first, y.temp (2 bytes) before x.TMP (1), and the group
        // size is their sum, 3.
        assertEquals(listOf("y.temp", "x.TMP"), temp.children.map { it.name })
        assertEquals(3L, temp.size)
        assertEquals(listOf("huge.LOG"), big.children.map { it.name })

        // Leftovers: not the system folders, nor a folder named after an installed package.
        val leftovers = UninstallCacheTask().call().single()
        // Only com.gone.app/c.dat qualifies, so the single leftover group holds its 7 bytes.
        assertEquals(listOf("c.dat"), leftovers.children.map { it.name })
        assertEquals(7L, leftovers.size)
    }
}
