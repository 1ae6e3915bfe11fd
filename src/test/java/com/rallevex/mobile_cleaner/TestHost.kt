package com.rallevex.mobile_cleaner

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * The host's part that Android plays on a device: runs the main looper with time going on while
 * background work finishes, starts the activities the app asks for, and reads what is on screen.
 */
object TestHost {

    /** Lets the main looper and the app's background threads run until both are quiet for a while. */
    fun settle(rounds: Int = 30) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Waits, running the main looper, until [done] holds or about [seconds] have passed. */
    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return true
    }

    /** The device's memory, as ActivityManager reports it. */
    fun deviceMemory(total: Long, available: Long) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        shadowOf(manager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = total; availMem = available })
    }

    /** Storage access granted, as a user does in the system's dialogs and settings. */
    fun grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("storage") // Environment.isExternalStorageManager() reads the first
    }

    /** Grants storage access, opens the home screen, taps the tool [item] and follows to its screen. */
    fun openFromHome(item: Int): Activity {
        grantStorage()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(item).performClick()
        return follow(main)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Starts, as Android would, each activity the app asked for, and returns the last one. */
    fun follow(start: Activity): Activity {
        var activity = start
        while (true) {
            settle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = launch(cls, next)
        }
    }

    /** The activity's window and the windows of the dialogs shown over it. */
    fun windows(activity: Activity): List<View> {
        val dialogs = mutableListOf<Dialog>()
        fun collect(fragments: List<Fragment>) {
            for (fragment in fragments) {
                if (fragment is DialogFragment) fragment.dialog?.let { if (it.isShowing) dialogs += it }
                if (fragment.isAdded) collect(fragment.childFragmentManager.fragments)
            }
        }
        if (activity is FragmentActivity) collect(activity.supportFragmentManager.fragments)
        ShadowDialog.getLatestDialog()?.let { if (it.isShowing && it !in dialogs) dialogs += it }
        return listOf(activity.window.decorView) + dialogs.map { it.window!!.decorView }
    }

    /** The texts a person sees in [root]: shown TextViews (buttons and edit fields included). */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The shown TextView reading [text] in [root]. */
    fun textView(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun visibleTexts(activity: Activity): List<String> = windows(activity).flatMap { texts(it) }
}
