/*
 * Robolectric tests of the first start and the home screen. They cover the privacy dialog with its
 * two links, refusing and agreeing, and the path from SplashActivity to MainActivity. They also
 * check the home tools, the memory figures and the colour bands of the memory card. The last test
 * covers the all-files access prompt shown before the duplicate-file tool opens. TestHost fakes
 * device memory and storage, launches activities and follows them to the screen they end on.
 * nextStarted reads the next intent the app started, so a test can check where a tap leads without
 * running that activity.
 */
package com.rallevex.mobile_cleaner

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.rallevex.mobile_cleaner.databinding.ActivityMainBinding
import com.rallevex.mobile_cleaner.file.SameFileActivity
import com.rallevex.mobile_cleaner.utils.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A getter, so each read returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Binary units: GiB is 1,073,741,824 bytes and MiB is 1,048,576 bytes.
     */
    private val GiB = 1L shl 30
    private val MiB = 1L shl 20

    /**
     * Takes the next intent started from the application, or null if none was started since the
     * last read.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    private fun homeOf(main: Activity): ActivityMainBinding {
        // The home layout is the first child of android.R.id.content. Binding it lets the test
        // reach its views as fields.
        val b = ActivityMainBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Waits for the clean button to be enabled, so the memory figures have been filled in
        // before they are read.
        assertTrue(TestHost.waitFor { b.layoutMemoryClean.tvCleanMemory.isEnabled })
        return b
    }

    /**
     * Finds the dialog by its fragment tag. requireView throws if the dialog has no view.
     */
    private fun dialogView(splash: SplashActivity) =
        (splash.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialog).requireView()

    @Test
    fun firstStartAsksForConsentThenOpensHome() {
        TestHost.deviceMemory(total = 4 * GiB, available = 3 * GiB)

        // First start: the privacy dialog with the app name and the two links.
        val first = TestHost.launch(SplashActivity::class.java)
        TestHost.settle()
        val texts = TestHost.visibleTexts(first)
        assertTrue(texts.toString(), "Mobile Cleaner" in texts)
        val tip = dialogView(first).findViewById<TextView>(R.id.tv_tip)
        val spanned = tip.text as Spanned
        // Each link must open BrowseActivity with the label as its title and the URL resource
        // followed by the app name.
        for ((label, url) in listOf(
            "User Agreement" to app.getString(R.string.user_agreement_url) + "Mobile Cleaner",
            "Privacy Policy" to app.getString(R.string.privacy_policy_url) + "Mobile Cleaner",
        )) {
            // Exactly one ClickableSpan must cover the label; single() fails on none or on more
            // than one.
            val at = spanned.indexOf(label)
            spanned.getSpans(at, at + label.length, ClickableSpan::class.java).single().onClick(tip)
            val browse = nextStarted()
            assertEquals(BrowseActivity::class.java.name, browse.component!!.className)
            assertEquals(label, browse.getStringExtra("title"))
            assertEquals(url, browse.getStringExtra("url"))
        }

        // "Disagree" closes the app and saves nothing.
        dialogView(first).findViewById<TextView>(R.id.tv_close).performClick()
        // Disagree finishes the splash and leaves isFirstStart true, which is why the next launch
        // asks again.
        assertTrue(first.isFinishing)
        assertTrue(SharedPreferencesUtil.System.isFirstStart())

        // The next start asks again; "Agree" saves the choice and restarts the splash.
        val second = TestHost.launch(SplashActivity::class.java)
        TestHost.settle()
        // The finish button is Agree. It clears isFirstStart and finishes the splash after
        // starting it again.
        dialogView(second).findViewById<TextView>(R.id.tv_finish).performClick()
        TestHost.settle()
        assertFalse(SharedPreferencesUtil.System.isFirstStart())
        assertTrue(second.isFinishing)

        // This start skips the dialog and goes through the ad stand-in to the home screen.
        val restart = nextStarted()
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // Launched with the restart intent the splash itself fired.
        val splash = TestHost.launch(SplashActivity::class.java, restart)
        // No PrivacyDialog this time, since consent was stored.
        assertNull(splash.supportFragmentManager.findFragmentByTag("PrivacyDialog"))
        val main = TestHost.follow(splash)
        assertTrue(main is MainActivity)
        assertTrue(splash.isFinishing)

        // Home: the six tools with names and icons, the settings icon and the memory card.
        val home = homeOf(main)
        val shown = TestHost.visibleTexts(main)
        val tools = listOf(R.string.smart_clean, R.string.uninstall_soft, R.string.album_clean,
            R.string.repeat_file, R.string.empty_fold_clean, R.string.schedule_clean).map { app.getString(it) }
        assertTrue(shown.toString(), shown.containsAll(tools))
        // Each of the six grid items must be shown and carry an icon drawable.
        home.recyclerView.run { listOf(gridItem1, gridItem2, gridItem3, gridItem4, gridItem5, gridItem6) }
            .forEach { assertTrue(it.root.isShown); assertNotNull(it.ic.drawable) }
        assertTrue(home.icSetting.isShown)
        assertNotNull(home.icSetting.drawable)
        // 1 GiB used of 4: 25 %, 3 GiB free, blue.
        assertEquals("1.07", home.layoutMemoryClean.tvNum.text.toString())
        assertEquals("GB", home.layoutMemoryClean.tvSymbol.text.toString())
        assertEquals("Used 25.0% · Free 3.22 GB", home.tvMemoryInfo.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.main), (home.bg.background as ColorDrawable).color)
    }

    @Test
    fun memoryCardColourFollowsUsedMemory() {
        val blue = ContextCompat.getColor(app, R.color.main)
        // Bands at 8 GiB total. Below 500 MiB used gives the first colour. From 500 MiB up to
        // exactly 2 GiB gives R.color.main. One byte above 2 GiB gives the last colour.
        for ((used, colour) in listOf(
            500 * MiB - 1 to Color.parseColor("#13CF90"),
            500 * MiB to blue,
            2 * GiB to blue,
            2 * GiB + 1 to Color.parseColor("#FF6B15"),
        )) {
            // available is 8 GiB minus used, so used memory equals the row's value exactly.
            TestHost.deviceMemory(total = 8 * GiB, available = 8 * GiB - used)
            val home = homeOf(TestHost.launch(MainActivity::class.java))
            assertEquals("used $used", colour, (home.bg.background as ColorDrawable).color)
            // The band's colour applies to both the card background and the clean button's text.
            assertEquals("used $used", colour, home.layoutMemoryClean.tvCleanMemory.currentTextColor)
        }
    }

    @Test
    fun storageToolWaitsForAllFilesAccess() {
        // Read and write allowed; "all files" access (its app-op) not yet.
        TestHost.grantStorage()
        // All-files access is granted or refused by setting the MANAGE_EXTERNAL_STORAGE app-op for
        // this app's uid and package.
        val allFiles = { mode: Int -> app.getSystemService(AppOpsManager::class.java)
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode) }
        allFiles(AppOpsManager.MODE_ERRORED)
        val main = TestHost.launch(MainActivity::class.java)
        // gridItem4 is the tool that opens SameFileActivity once access is allowed, as the end of
        // the test checks.
        main.findViewById<ViewGroup>(R.id.gridItem4).performClick()
        TestHost.settle()
        // With access refused, the tap starts no activity and shows an AlertDialog with the
        // all-files tip instead.
        assertNull(nextStarted())
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(TestHost.texts(prompt.window!!.decorView).contains(app.getString(R.string.manage_all_file_tip)))

        // OK opens the system page of this app's own package.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.settle()
        val settings = nextStarted()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // The settings intent names the app's own package in a package: URI. The next line checks
        // that the test runs as that package.
        assertEquals("package:com.rallevex.phonecleaner", settings.dataString)
        assertEquals("com.rallevex.phonecleaner", app.packageName)

        // Allowed there; back in the app the tool opens.
        allFiles(AppOpsManager.MODE_ALLOWED)
        // Delivering the settings page's result makes the activity check access again. With access
        // now allowed, it opens the tool.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, Intent())
        assertTrue(TestHost.follow(main) is SameFileActivity)
    }
}
