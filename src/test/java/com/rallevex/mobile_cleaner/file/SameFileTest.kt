/*
 * Checks the duplicate-file finder. put() writes files whose bytes depend on a seed, so equal
 * sizes with different seeds differ in content: the first byte is 3 for seed 3 and 5 for seed 5.
 * The first test opens the screen from home, checks the per-category totals, opens Documents,
 * views and deletes one copy, and checks the totals afterwards. The second test recreates the
 * activity with a detail open. The third calls SameFileRepository directly to show that grouping
 * goes by content and type, not by name.
 */
package com.rallevex.mobile_cleaner.file

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.TestHost
import com.rallevex.mobile_cleaner.utils.formatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SameFileTest {

    private val root: File = Environment.getExternalStorageDirectory()

    /**
     * Byte i is i*seed+seed, truncated to a byte, so the same size and seed give identical files.
     */
    private fun put(path: String, size: Int, seed: Int) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { (it * seed + seed).toByte() }) }


    /** Clicks the view that handles a tap on [text], as a finger on it would. */
    private fun tap(activity: Activity, text: String) {
        var view: View = TestHost.textView(activity.window.decorView, text) ?: error("no \"$text\" in ${TestHost.visibleTexts(activity)}")
        // Climbs from the text to the nearest ancestor with a click listener, since the text
        // itself may not handle taps.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        TestHost.settle(5)
    }

    /** The size shown on the main screen's row named [label], once it has loaded. */
    private fun rowValue(activity: Activity, label: String): String? {
        val row = TestHost.textView(activity.window.decorView, label)?.parent as? View ?: return null
        // Returns null until tv_num is shown, which lets callers wait for loading.
        return row.findViewById<TextView?>(R.id.tv_num)?.takeIf { it.isShown }?.text?.toString()
    }

    @Test
    fun findsDuplicatesFromHomeAndDeletesACheckedCopy() {
        val video = put("Movies/trip.mp4", 600_000, 3).also { it.copyTo(File(root, "DCIM/trip-copy.mp4")) }
        put("Movies/other.mp4", 600_000, 5)
        val doc = put("Documents/report.pdf", 60_000, 3)
        val copy = doc.copyTo(File(root, "Download/report-copy.pdf"))
        val other = put("Documents/other.pdf", 60_000, 5)
        put("Download/pack.zip", 2000, 3).copyTo(File(root, "Documents/pack-copy.zip"))
        put("Download/other.zip", 2000, 5)
        val screen = TestHost.openFromHome(R.id.gridItem4)
        assertTrue(screen is SameFileActivity)
        assertTrue(TestHost.waitFor { listOf("Videos", "Documents", "Archives").all { rowValue(screen, it) != null } })
        // Each category's total counts every copy: the two 600,000-byte videos give 1,200,000, the
        // two 60,000-byte documents 120,000, and the two 2,000-byte archives 4,000. Files with
        // seed 5 have no twin and add nothing.
        assertEquals(formatSize(1_200_000), rowValue(screen, "Videos"))
        assertEquals(formatSize(120_000), rowValue(screen, "Documents"))
        assertEquals(formatSize(4_000), rowValue(screen, "Archives"))

        tap(screen, "Documents")
        val texts = TestHost.visibleTexts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("report.pdf", "report-copy.pdf")))
        // Each copy shows its own size, so 60,000 appears twice; other.pdf has no twin and is not
        // listed.
        assertEquals(texts.toString(), 2, texts.count { it == formatSize(60_000) })
        assertFalse(texts.contains("other.pdf"))
        tap(screen, "report.pdf")
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The view intent carries a FileProvider URI built from the document's path under the
        // external root.
        assertEquals("content://com.rallevex.phonecleaner.fileprovider/external/Documents/report.pdf", open.data.toString())

        (TestHost.textView(screen.window.decorView, "report-copy.pdf")!!.parent as View).findViewById<View>(R.id.cb).performClick()
        TestHost.settle(5)
        // The delete button names the size of the one checked copy.
        tap(screen, "Delete " + formatSize(60_000))
        // The confirmation dialog is the last window over the screen.
        TestHost.windows(screen).last().findViewById<View>(R.id.tv_finish).performClick()
        assertTrue(TestHost.waitFor { !copy.exists() })
        // Only the checked copy goes; its original and the unrelated files remain.
        assertTrue(doc.exists() && other.exists() && video.exists())

        screen.findViewById<View>(R.id.ic_back).performClick()
        // With only one report left, the Documents row reads Not found, while Videos is unchanged.
        assertTrue(TestHost.waitFor { rowValue(screen, "Documents") == "Not found" })
        assertEquals(formatSize(1_200_000), rowValue(screen, "Videos"))
    }

    @Test
    fun recreatedScreenKeepsTheOpenDetail() {
        put("Documents/report.pdf", 60_000, 3).copyTo(File(root, "Download/report-copy.pdf"))
        TestHost.grantStorage()
        val controller = Robolectric.buildActivity(SameFileActivity::class.java).setup()
        assertTrue(TestHost.waitFor { rowValue(controller.get(), "Documents") != null })
        tap(controller.get(), "Documents")
        controller.recreate()
        TestHost.settle(5)
        // The recreated activity must still show the open Documents detail.
        assertTrue(TestHost.visibleTexts(controller.get()).contains("report-copy.pdf"))
    }

    @Test
    fun groupsFilesBySameContentOnly() {
        val a = put("a/same.pdf", 1000, 7)
        val b = a.copyTo(File(root, "b/renamed.pdf"))
        val c = a.copyTo(File(root, "c/COPY.PDF"))
        put("a/clash.pdf", 1000, 9)
        put("b/clash.pdf", 1000, 11)
        put("c/alone.pdf", 1000, 13)
        a.copyTo(File(root, "Android/data/kept.pdf"))
        // a, b and c share content despite different folders, names and a capitalised extension.
        // The clash.pdf files share a name and size but not content. The copies under Android/data
        // and with an .mp4 extension are expected to stay out of the document groups.
        a.copyTo(File(root, "a/same.mp4"))

        val repository = SameFileRepository()
        repository.getSameDocs(root)
        val groups = repository.docEntity.map { group -> group.map { it.originalPath }.sorted() }
        assertEquals(listOf(listOf(a, b, c).map { it.absolutePath }.sorted()), groups)
        // The group's first entry reports the shared length of 1000 bytes.
        assertEquals(1000L, repository.docEntity.single().first().length)
    }
}
