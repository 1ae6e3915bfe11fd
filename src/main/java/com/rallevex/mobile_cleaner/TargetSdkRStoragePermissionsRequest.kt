/*
 * Gates an action behind storage access with a headless fragment hosted in a FragmentManager.
 * Callers get the instance through with or add, then call startActivityWithStoragePermission,
 * which stores both callbacks and requests the two external storage permissions. Once those are
 * granted, requestAllFilesAccessPermission checks all-files access and either proceeds, shows a
 * dialog or reports denial. Returning from the settings screen runs the same check again, so the
 * stored callbacks must stay set across that round trip.
 */
package com.rallevex.mobile_cleaner

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rallevex.mobile_cleaner.utils.PermissionUtilsFragment
import com.rallevex.mobile_cleaner.utils.requestPermission
import silladus.basic.util.AppContext

/**
 * 申请到与外部存储相关的权限（包括读外部存储-写外部存储-读取所有文件权限）析解:
 *
 * > `View.onClick` ->
 * > [TargetSdkRStoragePermissionsRequest.startActivityWithStoragePermission] ->
 * > `View.onClick`
 *
 *  1. 如果任意权限申请不到,则判定用户拒绝申请所有权限
 *  2. 如果外部存储读写权限都申请到以后:
 *   1. 系统版本低于R,或已拥有所有文件访问权限,直接`proceedCallback`
 *   2. 系统版本不低于R且没有所有文件访问权限时,弹窗申请`ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION`:
 *    1. 用户点击同意,跳转设置页,返回后重新检查权限
 *    2. 用户点击拒绝,直接判定用户拒绝申请所有权限
 */
class TargetSdkRStoragePermissionsRequest : Fragment() {
    /**
     * Registered when the fragment is constructed, as the result API requires. The result code is
     * ignored and the state is checked again, so a user who backs out of settings without granting
     * access sees the dialog again.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestAllFilesAccessPermission()
        }
    /**
     * Both callbacks are overwritten on each start call, so a second caller on the shared instance
     * replaces the first caller's callbacks.
     */
    private var proceedCallback: PermissionUtilsFragment.PermissionProceedCallback? = null

    private var deniedCallback: (() -> Unit)? = null


    /**
     * deniedCallback defaults to null, in which case a denial ends silently.
     */
    fun startActivityWithStoragePermission(
        deniedCallback: (() -> Unit)? = null,
        proceedCallback: PermissionUtilsFragment.PermissionProceedCallback,
    ) {
        this.proceedCallback = proceedCallback
        this.deniedCallback = deniedCallback
        requestPermission(this)
            .setPermissionProceedCallback { requestAllFilesAccessPermission() }
            .setPermissionDeniedCallback { _, _ -> this.deniedCallback?.invoke() }.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
    }

    private fun requestAllFilesAccessPermission() {
        // Below Android R there is no all-files permission, so granting read and write is enough
        // to proceed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val currAct = activity
                // A dialog cannot be built without an attached activity, so this case is treated
                // as a denial.
                if (currAct == null) {
                    deniedCallback?.invoke()
                    return
                }
                val dialog = with(AlertDialog.Builder(currAct)) {
                    setTitle(getString(R.string.tip))
                    setMessage(getString(R.string.manage_all_file_tip))
                    setPositiveButton(getString(R.string.ok)) { _, _ ->
                        try {
                            val intent =
                                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.data =
                                Uri.fromParts("package", "com.rallevex.phonecleaner", null)
                            activityResultLauncher.launch(intent)
                        } catch (e: Exception) {
                            deniedCallback?.invoke()
                            Toast.makeText(
                                AppContext.get(), "${e.message}", Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                    setNegativeButton(getString(R.string.cancel)) { _, _ -> deniedCallback?.invoke() }
                    create()
                }
                dialog.show()
                return
            }
            proceedCallback?.proceed()
            return
        }
        proceedCallback?.proceed()
    }

    companion object {
        private const val TAG = "TargetSdkRStoragePermissionsRequest"
        fun with(activity: FragmentActivity): TargetSdkRStoragePermissionsRequest {
            return add(activity.supportFragmentManager)
        }

        fun with(parent: Fragment): TargetSdkRStoragePermissionsRequest {
            return add(parent.childFragmentManager)
        }

        /**
         * Reuses the fragment already registered under TAG, so repeated with calls on one manager
         * share one instance. commitNow attaches a new fragment synchronously so it can be used
         * straight away.
         */
        fun add(fragmentManager: FragmentManager): TargetSdkRStoragePermissionsRequest {
            var current = fragmentManager.findFragmentByTag(TAG) as? TargetSdkRStoragePermissionsRequest
            if (current == null) {
                current = TargetSdkRStoragePermissionsRequest()
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(current, TAG).commitNow()
            }
            return current
        }
    }
}
