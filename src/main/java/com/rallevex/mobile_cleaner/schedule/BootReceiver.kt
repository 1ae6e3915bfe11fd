/*
 * Restores schedule work after a reboot and lets the app turn its own boot receiver on or off. On
 * ACTION_BOOT_COMPLETED it hands every stored schedule, checked or not, to buildAlarmWorkTask on
 * the single-thread executor. The companion keeps the last state it set in private preferences and
 * calls PackageManager only when that state changes.
 */
package com.rallevex.mobile_cleaner.schedule

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.rallevex.mobile_cleaner.di.SingletonProvider
import silladus.basic.util.AppContext

/**
 * Rebuilds the schedule alarms after the device has booted.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other broadcasts reaching this receiver are ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }

        SingletonProvider.singleThreadExecutor
            .submit {
                buildAlarmWorkTask(
                    SingletonProvider.scheduleRepository.all
                )
            }
    }

    companion object {

        private const val KEY_SWITCH = "SWITCH"

        /**
         * Opened lazily from the application context, so the companion methods need no Context
         * argument.
         */
        private val sp: SharedPreferences by lazy {
            AppContext.get().getSharedPreferences(
                "ReceiverSwitchInfo",
                Context.MODE_PRIVATE
            )
        }

        fun registerBootReceiver() {
            // The default is disabled, so the first call ever enables the component.
            val stateValue =
                sp.getInt(KEY_SWITCH, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
            if (stateValue == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                sp
                    .edit()
                    .putInt(KEY_SWITCH, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                    .apply()
                toggleBootReceiverState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
            }
        }

        fun unregisterBootReceiver() {
            // The default is enabled, so the first call disables the component even if register
            // was never called.
            val switchValue =
                sp.getInt(KEY_SWITCH, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
            if (switchValue == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                sp
                    .edit()
                    .putInt(KEY_SWITCH, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                    .apply()
                toggleBootReceiverState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
            }
        }

        /**
         * DONT_KILL_APP keeps the app process running while the component state changes.
         */
        private fun toggleBootReceiverState(newState: Int) {
            val context = AppContext.get()
            val name = ComponentName(context, BootReceiver::class.java)
            context.packageManager.setComponentEnabledSetting(
                name,
                newState,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
