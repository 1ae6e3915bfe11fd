package com.rallevex.mobile_cleaner.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import silladus.basic.util.AppContext

/**
 * One request code for the one alarm, so a later call replaces or cancels the same PendingIntent.
 */
private const val REQUEST_CODE_ALARM = 1001

/**
 * With any schedule checked, a repeating alarm fires AlarmReceiver every `timer` hours (the picker
 * sets one timer for all schedules, so the first checked one's is used) and BootReceiver is
 * enabled to set it again after a reboot. With none checked, the alarm is cancelled and
 * BootReceiver disabled.
 */
fun buildAlarmWorkTask(list: List<CleanSchedule>) {
    val context = AppContext.get()
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        REQUEST_CODE_ALARM,
        Intent(context, AlarmReceiver::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    val checked = list.filter { it.isChecked }
    if (checked.isNotEmpty()) {
        val interval = checked.first().timer * AlarmManager.INTERVAL_HOUR
        // The first run is one interval from now, then every interval.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            System.currentTimeMillis() + interval,
            interval,
            pendingIntent
        )
        BootReceiver.registerBootReceiver()
    } else {
        alarmManager.cancel(pendingIntent)
        BootReceiver.unregisterBootReceiver()
    }
}

/**
 * A development build is one the app declares debuggable.
 */
fun isDev(): Boolean {
    return (AppContext.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
