/*
 * Drives the scheduled clean end to end under Robolectric: the settings screen opened from the
 * home grid, the alarm it sets through the shadow AlarmManager, the BootReceiver component it
 * turns on and off, the alarm and boot broadcasts delivered by hand, and the run log that only a
 * debuggable build opens. Each test starts with an empty database and BootReceiver unregistered,
 * because both are singletons shared by every test. Database work goes through io, which runs on
 * the app's one-thread executor and blocks for the result. So a return from io also means
 * everything queued on that executor before it has finished. schedule stores the three rows and
 * sets the alarm without the screen, and deliver hands an intent to whichever manifest receivers
 * are enabled.
 */
package com.rallevex.mobile_cleaner.schedule

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.TestHost
import com.rallevex.mobile_cleaner.databinding.ItemSettingMenuBinding
import com.rallevex.mobile_cleaner.databinding.LayoutScheduleTimePickerBinding
import com.rallevex.mobile_cleaner.db.CleanDb
import com.rallevex.mobile_cleaner.di.SingletonProvider
import com.rallevex.mobile_cleaner.schedule.CleanSchedule.Companion.TYPE_LOG_FILE
import com.rallevex.mobile_cleaner.schedule.CleanSchedule.Companion.TYPE_TEMP_FILE
import com.rallevex.mobile_cleaner.schedule.CleanSchedule.Companion.TYPE_UNINSTALL_TEMP
import com.rallevex.mobile_cleaner.widget.ScheduleTime
import com.rallevex.mobile_cleaner.widget.ScheduleTimePickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScheduleCleanTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read takes the shadow of the AlarmManager
     * service at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * The BootReceiver manifest component, whose enabled state the tests read back from
     * PackageManager after switching schedules on and off.
     */
    private val boot = ComponentName(app, BootReceiver::class.java)

    @Before
    fun setUp() {
        // Storage is granted before anything else because the tests create files under external
        // storage and check that they get deleted.
        TestHost.grantStorage()
        // The database and BootReceiver's stored switch are singletons that outlive one test.
        io { CleanDb.instance.clearAllTables() }
        BootReceiver.unregisterBootReceiver()
    }

    @Test
    fun settingsSetAndCancelTheAlarm() {
        var screen = openFromHome()
        // On an empty database all three switches start off.
        assertEquals(listOf(false, false, false), switches(screen).map { it.cb.isChecked })
        assertTrue(TestHost.visibleTexts(screen).containsAll(listOf(CleanSchedule.getLabel(TYPE_TEMP_FILE),
            CleanSchedule.getLabel(TYPE_LOG_FILE), CleanSchedule.getLabel(TYPE_UNINSTALL_TEMP))))

        switches(screen)[0].cb.performClick()
        tapHour(screen, 12)
        // Tapping hour 12 stores 12 as the timer of every row, not only the switched one. The
        // check polls because the save runs on the worker.
        assertTrue(TestHost.waitFor { io { CleanDb.instance.scheduleDao().getAll() }.all { it.timer == 12 } })
        val alarm = alarms.scheduledAlarms.single()
        // There is exactly one repeating alarm, and its interval is the chosen hours in
        // milliseconds: 12 × INTERVAL_HOUR = 43,200,000 ms.
        assertEquals(12 * AlarmManager.INTERVAL_HOUR, alarm.interval)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // While an alarm is set, BootReceiver is enabled so that a reboot can set the alarm again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(boot))

        screen.finish()
        screen = openFromHome()
        // Reopening the screen reads the saved state back: the first switch is on, and the
        // picker's one checked tick is hour 12.
        assertEquals(listOf(true, false, false), switches(screen).map { it.cb.isChecked })
        assertEquals(12, checkedHour(screen))

        switches(screen)[0].cb.performClick()
        // Turning off the only enabled kind cancels the alarm and disables BootReceiver again.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(boot))

        // The course icon leads to GuideActivity, whose detail text contains the app name.
        screen.findViewById<View>(R.id.iv_course).performClick()
        val guide = TestHost.follow(screen)
        assertTrue(guide is GuideActivity)
        assertTrue(guide.findViewById<TextView>(R.id.tv_label_detail).text.contains(app.getString(R.string.app_name)))
    }

    @Test
    fun alarmDeletesOnlyTheCheckedKind() {
        val root = Environment.getExternalStorageDirectory()
        // Two temp files, one at the root and one in a subfolder, next to three other files that
        // must survive: a log, a text file and a .dat inside a folder.
        val temp = listOf(File(root, "a.tmp"), File(root, "cache/b.temp"))
        val kept = listOf(File(root, "x.log"), File(root, "notes.txt"), File(root, "leftover/c.dat"))
        (temp + kept).forEach { it.parentFile!!.mkdirs(); it.writeText("junk") }
        schedule(TYPE_TEMP_FILE, timer = 12)

        // The alarm comes while earlier work still holds the app's worker; onReceive doesn't wait for it.
        val earlier = CountDownLatch(1)
        // Holds the single worker thread for up to 5 seconds, so nothing onReceive queues can run
        // yet.
        SingletonProvider.singleThreadExecutor.execute { earlier.await(5, TimeUnit.SECONDS) }
        val start = System.currentTimeMillis()
        deliver(shadowOf(alarms.scheduledAlarms.single().operation).savedIntent)
        // onReceive must return within a second while the worker is busy. A receiver that waited
        // for its queued work would take the full 5 seconds here.
        assertTrue(System.currentTimeMillis() - start < 1000)
        // Releasing the worker lets the queued clean run.
        earlier.countDown()
        assertTrue(TestHost.waitFor { temp.none { it.exists() } })
        io { } // whatever else the alarm queued has run
        // This is checked only after the io barrier, so a late deletion of the other kinds would
        // still be caught.
        assertTrue(kept.all { it.exists() })
    }

    @Test
    fun bootSetsTheAlarmAgain() {
        // Before any schedule exists, BootReceiver is disabled, so a boot intent does not resolve
        // to it.
        assertTrue(receivers(Intent(Intent.ACTION_BOOT_COMPLETED)).none { it == BootReceiver::class.java.name })
        schedule(TYPE_LOG_FILE, timer = 24)
        // A reboot clears the alarms; the enabled BootReceiver is then told the device booted.
        alarms.scheduledAlarms.toList().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        // deliver returns how many receivers got the intent. Exactly one resolves now, the enabled
        // BootReceiver.
        assertEquals(1, deliver(Intent(Intent.ACTION_BOOT_COMPLETED)))
        // The receiver rebuilds the alarm from the stored rows, so the 24-hour timer returns as 24
        // × INTERVAL_HOUR. The check polls because the rebuild need not finish inside onReceive.
        assertTrue(TestHost.waitFor { alarms.scheduledAlarms.singleOrNull()?.interval == 24 * AlarmManager.INTERVAL_HOUR })
    }

    @Test
    fun devBuildListsTheAlarmRuns() {
        // Only a development build opens the log from the title.
        var screen = TestHost.launch(ScheduleActivity::class.java)
        screen.findViewById<View>(R.id.tv_title).performLongClick()
        // In a build that is not debuggable, a long press on the title starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        screen.finish()

        // Marking the running app debuggable is what lets the title open the log page.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        schedule(TYPE_TEMP_FILE, timer = 1)
        // One delivered alarm run gives the log an entry to show.
        deliver(shadowOf(alarms.scheduledAlarms.single().operation).savedIntent)
        screen = TestHost.launch(ScheduleActivity::class.java)
        screen.findViewById<View>(R.id.tv_title).performLongClick()
        val log = TestHost.follow(screen)
        assertTrue(log is ScheduleLogActivity)
        val label = CleanSchedule.getLabel(TYPE_TEMP_FILE)
        // A log line ends with a comma, a space and the label of the kind cleaned, in square
        // brackets.
        assertTrue(TestHost.waitFor { TestHost.visibleTexts(log).any { it.endsWith(", [$label]") } })
    }

    private fun openFromHome(): Activity {
        val screen = TestHost.openFromHome(R.id.gridItem6)
        assertTrue(screen is ScheduleActivity)
        // A first visit shows the unsaved defaults until the stored rows come back from Room.
        val state = ViewModelProvider(screen as ScheduleActivity)[ScheduleViewModel::class.java].stateFlow
        // Rows that came from Room have nonzero ids, so the wait ends only when all three stored
        // rows have replaced the id-0 defaults.
        assertTrue(TestHost.waitFor { state.value.size == 3 && state.value.none { it.id == 0 } })
        // Gives the RecyclerView time to bind its rows before they are counted.
        TestHost.settle(5)
        assertEquals(3, switches(screen).size)
        return screen
    }

    private fun switches(screen: Activity): List<ItemSettingMenuBinding> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the children laid out at this moment are returned. That covers the list here
        // because it holds just three rows.
        return (0 until list.childCount).map { ItemSettingMenuBinding.bind(list.getChildAt(it)) }
    }

    private fun picker(screen: Activity): ScheduleTimePickerView =
        LayoutScheduleTimePickerBinding.bind(screen.findViewById(R.id.time_picker)).timePicker

    /** Taps just left of the picker's tick of [hour], as a finger would. */
    private fun tapHour(screen: Activity, hour: Int) {
        val view = picker(screen)
        // x is measured in 25ths of the view's width, 0.2 of a step left of the hour. For hour 12
        // on a 500 px view: 11.8 × 500 / 25 = 236 px.
        val x = (hour - 0.2f) * view.width / 25f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Both events share one down time and one point at half the view's height.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, it, x, view.height / 2f, 0))
        }
        TestHost.settle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun checkedHour(screen: Activity): Int {
        val data = ScheduleTimePickerView::class.java.getDeclaredField("data").apply { isAccessible = true }
        // Reads the picker's private data list by reflection. single fails unless exactly one tick
        // is checked.
        return (data.get(picker(screen)) as List<ScheduleTime>).single { it.isChecked }.value
    }

    /** The stored schedules, with [type] on, and the alarm the app then sets. */
    private fun schedule(type: Int, timer: Int) {
        val dao = CleanDb.instance.scheduleDao()
        // One row per kind, each with id 0 and the same timer, with only [type] switched on.
        io { dao.inserts(listOf(TYPE_TEMP_FILE, TYPE_LOG_FILE, TYPE_UNINSTALL_TEMP).map { CleanSchedule(0, it, it == type, timer) }) }
        // Sets the alarm from the stored rows, as the app does, without going through the screen.
        buildAlarmWorkTask(io { dao.getAll() })
    }

    /** Room refuses the main thread: database work runs on the app's own worker. */
    private fun <T> io(block: () -> T): T = SingletonProvider.singleThreadExecutor.submit(Callable(block)).get()

    /**
     * Lists the manifest receivers the intent resolves to. A disabled component is left out, which
     * the boot test depends on.
     */
    private fun receivers(intent: Intent): List<String> =
        app.packageManager.queryBroadcastReceivers(intent, 0).map { it.activityInfo.name }

    /** Delivers [intent], as Android would, to each enabled manifest receiver it resolves to. */
    private fun deliver(intent: Intent): Int {
        val names = receivers(intent)
        // Each receiver is built with its no-argument constructor and called at once on this
        // thread.
        names.forEach { (Class.forName(it).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent) }
        return names.size
    }
}
