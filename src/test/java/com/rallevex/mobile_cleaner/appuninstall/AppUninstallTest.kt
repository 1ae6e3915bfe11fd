/*
 * Tests the uninstall screen against packages installed through Robolectric's package manager
 * shadow, each backed by an APK file of a chosen length in a temporary folder. Both tests reach
 * the screen from the home screen and wait until the loading text is gone. The first test checks
 * one user app, confirms in the dialog, expects one ACTION_DELETE intent, and then removes the
 * package between pause and resume to see the list drop it. The second test expects the empty row
 * when only a system app exists.
 */
package com.rallevex.mobile_cleaner.appuninstall

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.rallevex.mobile_cleaner.MainActivity
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.TestHost
import com.rallevex.mobile_cleaner.utils.formatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class AppUninstallTest {

    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    private fun install(pkg: String, label: String, size: Long, system: Boolean = false) {
        // The APK's length is the size the test expects the screen to show for the package.
        val apk = tmp.newFile("$pkg.apk").also { RandomAccessFile(it, "rw").use { f -> f.setLength(size) } }
        val info = ApplicationInfo().apply {
            packageName = pkg; nonLocalizedLabel = label; sourceDir = apk.path
            // FLAG_SYSTEM marks the package that the screen is expected to leave out.
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    }

    /** From the home screen's button to the uninstall screen, once its list has been read. */
    private fun openFromHome(): AppUninstallActivity {
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_DELETE_PACKAGES, Manifest.permission.QUERY_ALL_PACKAGES)
        // 4L shl 30 is 4 GiB total, and 3L shl 29 is 1.5 GiB available.
        TestHost.deviceMemory(total = 4L shl 30, available = 3L shl 29)
        val home = TestHost.launch(MainActivity::class.java)
        (TestHost.textView(home.window.decorView, home.getString(R.string.uninstall_soft))!!.parent as View).performClick()
        val screen = TestHost.follow(home) as AppUninstallActivity
        val loading = app.getString(R.string.loading)
        // The list is read in the background, so the screen counts as ready only once the loading
        // text has disappeared.
        assertTrue(TestHost.waitFor { loading !in TestHost.visibleTexts(screen) })
        return screen
    }

    /**
     * Drains every intent started so far, so the count below covers all activity starts.
     */
    private fun startedIntents(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun uninstallsTheCheckedApp() {
        install("com.example.notes", "Notes", 3_000_000)
        install("com.example.games", "Games", 1_200_000)
        install("com.example.system", "System Thing", 500_000, system = true)
        val screen = openFromHome()
        val texts = TestHost.visibleTexts(screen)
        assertTrue(texts.containsAll(listOf("Notes", formatSize(3_000_000),
            "Games", formatSize(1_200_000))))
        assertFalse("System Thing" in texts)
        val button = screen.findViewById<TextView>(R.id.btn_clean)
        // The clean button stays disabled until an app is checked.
        assertFalse(button.isEnabled)

        (TestHost.textView(screen.window.decorView, "Games")!!.parent as View).findViewById<View>(R.id.cb).performClick()
        TestHost.settle(3)
        assertTrue(button.isEnabled)
        // The button names the one checked app and its size.
        assertEquals(screen.getString(R.string.uninstall_select_info, 1, formatSize(1_200_000)), button.text)
        button.performClick()
        TestHost.settle(3)
        TestHost.windows(screen).firstNotNullOf { TestHost.textView(it, app.getString(R.string.uninstall)) }
            .takeIf { it !== button }!!.performClick()
        TestHost.settle(3)
        val deletes = startedIntents()
        assertEquals(1, deletes.size)
        assertEquals(Intent.ACTION_DELETE, deletes[0].action)
        // The delete request names the checked package as a package: URI.
        assertEquals(Uri.parse("package:com.example.games"), deletes[0].data)

        // The system removes the package while its dialog is over the screen.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(screen)
        shadowOf(app.packageManager).deletePackage("com.example.games")
        // The package is deleted while the screen is paused, so only the resume can make the list
        // drop it.
        instrumentation.callActivityOnResume(screen)
        assertTrue(TestHost.waitFor { "Games" !in TestHost.visibleTexts(screen) })
        // Only the removed app leaves the list; Notes stays.
        assertTrue("Notes" in TestHost.visibleTexts(screen))
    }

    @Test
    fun noUserAppsShowsTheEmptyRow() {
        install("com.example.system", "System Thing", 500_000, system = true)
        val screen = openFromHome()
        val texts = TestHost.visibleTexts(screen)
        // With no user apps, the list shows the no_apps row, and the system app still stays
        // hidden.
        assertTrue(app.getString(R.string.no_apps) in texts)
        assertFalse("System Thing" in texts)
        assertFalse(screen.findViewById<View>(R.id.btn_clean).isEnabled)
    }
}
