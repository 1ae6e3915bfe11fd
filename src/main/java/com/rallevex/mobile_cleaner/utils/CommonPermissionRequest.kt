/*
 * Builds permission requests that share one pair of callbacks: a denial does nothing, and a
 * never-ask result shows a dialog naming the refused permissions. Both entry points start from
 * PermissionUtilsFragment.with and attach callbacks bound to a FragmentManager, which later hosts
 * that dialog, while getArrayMsg turns the permission strings into the dialog's message.
 */
package com.rallevex.mobile_cleaner.utils

import android.Manifest
import android.util.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rallevex.mobile_cleaner.R
import silladus.basic.util.AppContext

/**
 * Binds the callbacks to the activity's supportFragmentManager, so the never-ask dialog appears in
 * the activity's own fragment stack.
 */
fun requestPermission(activity: FragmentActivity): PermissionUtilsFragment {
    val manager = activity.supportFragmentManager
    return PermissionUtilsFragment.with(activity)
        .setPermissionDeniedCallback(manager.permissionDeniedCallback())
        .setPermissionNeverAskCallback(manager.permissionNeverAskCallback())
}

/**
 * parentFragmentManager throws IllegalStateException if the fragment is not yet attached, so call
 * this only from an attached fragment.
 */
fun requestPermission(fragment: Fragment): PermissionUtilsFragment {
    val manager = fragment.parentFragmentManager
    return PermissionUtilsFragment.with(fragment)
        .setPermissionDeniedCallback(manager.permissionDeniedCallback())
        .setPermissionNeverAskCallback(manager.permissionNeverAskCallback())
}

private fun FragmentManager.permissionDeniedCallback(): PermissionUtilsFragment.PermissionDeniedCallback {
    // Nothing to do when a permission is denied.
    return PermissionUtilsFragment.PermissionDeniedCallback { launcher, permissions ->
    }
}

private fun FragmentManager.permissionNeverAskCallback(): PermissionUtilsFragment.PermissionNeverAskCallback {
    // Receives the permissions that can no longer be requested and shows the dialog on this
    // manager.
    return PermissionUtilsFragment.PermissionNeverAskCallback {
        showNeverAskDialog(it)
    }
}

/**
 * Shows the permissions in permissions as one message, with buttons to cancel or go to settings.
 */
private fun FragmentManager.showNeverAskDialog(permissions: Array<out String>) {
    ShowPermissionDialog().apply {
        // block gets the dialog's binding and fills in the message, the cancel label and a
        // settings label tinted with the main color.
        block = {
            it.tvContent.text = getArrayMsg(permissions)
            it.tvCancel.text = AppContext.get().getString(R.string.cancel)
            it.tvFinish.setTextColor(AppContext.get().getColor(R.color.main))
            it.tvFinish.text =
                AppContext.get().getString(R.string.go_settings)
        }
    }
        .show(this, "ShowPermissionDialog")
}

@Suppress("DEPRECATION")
fun getArrayMsg(permissions: Array<out String>): String {
    // Only the keys are read, so the map acts as a set: READ_EXTERNAL_STORAGE and
    // WRITE_EXTERNAL_STORAGE both map to storage_permission, and asking for both lists that name
    // once.
    val builderMap = ArrayMap<String, Any?>()
    permissions.forEach {
        when (it) {
            Manifest.permission.CAMERA -> builderMap[AppContext.get().getString(
                R.string.camera_permission
            )] = null
            Manifest.permission.RECORD_AUDIO -> builderMap[AppContext.get().getString(
                R.string.record_permission
            )] = null
            Manifest.permission.READ_EXTERNAL_STORAGE -> builderMap[AppContext.get().getString(
                R.string.storage_permission
            )] = null
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> builderMap[AppContext.get().getString(
                R.string.storage_permission
            )] = null
            else -> {}
        }
    }
    val builder = StringBuilder()
    // A separator goes before every name after the first. For [CAMERA, RECORD_AUDIO] the result is
    // two names followed by the reject tips; with no known permission it is the tips alone.
    builderMap.keys.toTypedArray().forEachIndexed { index, s ->
        if (index > 0) builder.append("\u3001")
        builder.append(s)
    }
    return builder.append(AppContext.get().getString(R.string.reject_permission_request_tips)).toString()
}
