/*
 * Checks the empty-folder cleaner from the home screen: empty1 and outer/empty2 are empty,
 * Download/skipped is empty but excluded, and full holds a file. Exactly two rows, empty1 and
 * empty2, must appear. Unchecking empty2 and confirming in the TipDialog deletes only empty1, and
 * the dialog must then close.
 */
package com.rallevex.mobile_cleaner.empty_fold

import android.os.Environment
import android.view.View
import android.widget.CheckBox
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.TestHost
import com.rallevex.mobile_cleaner.click
import com.rallevex.mobile_cleaner.common.TipDialog
import com.rallevex.mobile_cleaner.shownDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmptyFoldCleanTest {
    private fun dir(path: String) = File(Environment.getExternalStorageDirectory(), path).apply { mkdirs() }

    @Test
    fun listsEmptyFoldersAndDeletesOnlyTheCheckedOnes() {
        val first = dir("empty1")
        val second = dir("outer/empty2")
        // Empty, yet expected not to be listed, since only two names may appear.
        dir("Download/skipped")
        File(dir("full"), "f.txt").writeText("x")
        val activity = TestHost.openFromHome(R.id.gridItem5) as EmptyFoldCleanActivity
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = list.children.mapNotNull { TestHost.texts(it).firstOrNull() }.toList()
        assertTrue(TestHost.waitFor { names().size == 2 })
        assertEquals(listOf("empty1", "empty2"), names().sorted())

        // After this click, only empty1 gets deleted, so rows start checked and the click unchecks
        // empty2.
        list.children.first { TestHost.texts(it).firstOrNull() == "empty2" }.findViewById<CheckBox>(R.id.cb).performClick()
        TestHost.settle(5)
        activity.findViewById<View>(R.id.btn_clean).performClick()
        shownDialog(activity.supportFragmentManager, TipDialog::class.java.simpleName).click(R.id.tv_finish)

        // The list reloads after deletion, leaving only empty2.
        assertTrue(TestHost.waitFor { !first.exists() && names() == listOf("empty2") })
        assertTrue(second.exists())
        assertTrue(TestHost.waitFor { activity.supportFragmentManager.fragments.none { it is DialogFragment } })
    }
}

