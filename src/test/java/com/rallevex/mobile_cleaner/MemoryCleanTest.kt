/*
 * Robolectric tests of memory cleaning from the home screen: the clean button, ClearMemoryDialog's
 * stop question, and how MainActivity.cleanMemory reacts to pause and interrupt. homeScreen fakes
 * 4 GiB of total memory with 1 GiB free and installs one other package, so the clean has a package
 * to stop. ShadowActivityManager's backgroundPackage then shows the last package passed to
 * killBackgroundProcesses. The two top-level helpers wait for a dialog fragment to show and click
 * a view inside its Dialog.
 */
package com.rallevex.mobile_cleaner

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rallevex.mobile_cleaner.common.TipDialog
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread
import kotlin.concurrent.withLock

/** The dialog fragment shown under [tag] in [manager], once it is up. */
internal fun shownDialog(manager: FragmentManager, tag: String): DialogFragment {
    // Checks both the fragment and its Dialog. The fragment can be found before its Dialog exists
    // or shows, and its views cannot be clicked until then.
    TestHost.waitFor { (manager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
    return manager.findFragmentByTag(tag) as DialogFragment
}

/**
 * Searches the fragment's Dialog, not the fragment's view. requireDialog throws if the Dialog has
 * not been created.
 */
internal fun DialogFragment.click(id: Int) = requireDialog().findViewById<View>(id).performClick()

@RunWith(RobolectricTestRunner::class)
class MemoryCleanTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))

    // Only packageName is filled in; this is enough to give the clean a package other than the app
    // itself.
    private fun installOtherApp() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.other.app"
        applicationInfo = ApplicationInfo().apply { packageName = "com.other.app" }
    })

    private fun homeScreen(): MainActivity {
        TestHost.deviceMemory(total = 4L shl 30, available = 1L shl 30)
        installOtherApp()
        val main = TestHost.launch(MainActivity::class.java)
        // Fails the test if the clean button never becomes enabled, so the tests only click it
        // once the home screen is ready.
        assertTrue(TestHost.waitFor { main.findViewById<View>(R.id.tv_clean_memory).isEnabled })
        return main
    }

    @Test
    fun cleanButtonStopsOtherAppsAndShowsFinishedCard() {
        val main = homeScreen()
        main.findViewById<View>(R.id.tv_clean_memory).performClick()
        val finished = main.findViewById<View>(R.id.layout_memory_clean_finish)
        // The clean counts as finished once the finished card is shown and no dialog fragment is
        // left on the activity.
        assertTrue(TestHost.waitFor { finished.isShown && main.supportFragmentManager.fragments.none { it is DialogFragment } })
        // The installed other package is the one that was stopped.
        assertEquals("com.other.app", activityManager.backgroundPackage)
        assertFalse(main.findViewById<View>(R.id.layout_memory_clean).isShown)
        assertEquals("0.00%", finished.findViewById<TextView>(R.id.tv_percent).text.toString())
        assertTrue(finished.findViewById<TextView>(R.id.tv_num).text.endsWith(main.getString(R.string.cleaned)))
    }

    @Test
    fun stopAsksThenContinueResumesAndStopInterrupts() {
        val main = homeScreen()
        // The callback suspends until it is cancelled, so the dialog stays open and the test can
        // pause and stop it at will.
        val dialog = ClearMemoryDialog().apply {
            eventId = "test"
            callback = { awaitCancellation() }
            show(main.supportFragmentManager, "clean")
        }
        TestHost.waitFor { dialog.dialog?.isShowing == true }
        val tag = TipDialog::class.java.simpleName

        // Stop opens a TipDialog in the clean dialog's child fragment manager. While it is up,
        // isPause is true and mLock is held.
        dialog.click(R.id.tv_stop)
        var tip = shownDialog(dialog.childFragmentManager, tag)
        assertTrue(TestHost.texts(tip.requireDialog().window!!.decorView).contains(main.getString(R.string.clean_opt_tip)))
        assertTrue(dialog.isPause() && dialog.mLock.isLocked)
        // The finish button of the TipDialog resumes the work. Pause is cleared, the lock is
        // released and the clean dialog stays open.
        tip.click(R.id.tv_finish)
        TestHost.settle(5)
        assertFalse(dialog.isPause() || dialog.isInterrupted() || dialog.mLock.isLocked)
        assertTrue(dialog.dialog!!.isShowing)

        TestHost.settle(10)
        dialog.click(R.id.tv_stop)
        tip = shownDialog(dialog.childFragmentManager, tag)
        // The cancel button of the TipDialog stops the work. The dialog is interrupted, the lock
        // is released and the clean dialog is dismissed.
        tip.click(R.id.tv_cancel)
        TestHost.settle(5)
        assertTrue(dialog.isInterrupted())
        assertFalse(dialog.isPause() || dialog.mLock.isLocked)
        assertTrue(main.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun cleanMemoryWaitsWhilePausedAndStopsWhenInterrupted() {
        val main = homeScreen()
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        val pause = AtomicBoolean(false)
        val stop = AtomicBoolean(true)
        val control = object : IInterrupted {
            override fun isPause() = pause.get()
            override fun isInterrupted() = stop.get()
            override fun lock() = lock
            override fun condition() = condition
        }

        // stop starts as true, so this call returns without stopping any package.
        main.cleanMemory(app, control)
        assertNull(activityManager.backgroundPackage)

        stop.set(false)
        pause.set(true)
        // Run on its own thread because, while pause is set, cleanMemory waits on the condition
        // and would block the test thread.
        val worker = thread { main.cleanMemory(app, control) }
        // hasWaiters needs the lock to be held. It turns true once the worker is parked on the
        // condition.
        assertTrue(TestHost.waitFor { lock.withLock { lock.hasWaiters(condition) } })
        assertNull(activityManager.backgroundPackage)
        // pause is cleared under the lock before signalAll, so the woken worker reads false and
        // goes on instead of waiting again.
        lock.withLock {
            pause.set(false)
            condition.signalAll()
        }
        // Waits up to 10 s; by then the other package must have been stopped.
        worker.join(10_000)
        assertEquals("com.other.app", activityManager.backgroundPackage)
    }
}
