/*
 * Runs runtime permission requests through a headless fragment attached to an activity or a parent
 * fragment, then sorts the result into one of three callbacks. Callers get the single tagged
 * instance from with(), set callbacks through the chained setters, and call requestPermissions.
 * The system reply arrives in onActivityResult. Because an existing instance is reused, callbacks
 * set on an earlier call stay in place until they are overwritten.
 */
package com.rallevex.mobile_cleaner.utils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionUtilsFragment extends Fragment implements ActivityResultCallback<Map<String, Boolean>> {

    /**
     * Any of these may stay null, and onActivityResult then skips that outcome without notice.
     */
    PermissionDeniedCallback permissionDeniedCallback;
    PermissionNeverAskCallback permissionNeverAskCallback;
    PermissionProceedCallback permissionProceedCallback;

    /**
     * Registered in a field initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires. The same launcher is passed to the denied
     * callback so it can ask again.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this
    );

    public static PermissionUtilsFragment with(FragmentActivity fragmentActivity) {
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        return add(fm);
    }

    public static PermissionUtilsFragment with(Fragment fragment) {
        // Uses the child manager, so the helper's lifetime follows the given fragment rather than
        // its activity.
        return add(fragment.getChildFragmentManager());
    }

    /**
     * The lookup by canonical class name keeps at most one instance per FragmentManager. commitNow
     * attaches a new instance synchronously so the returned fragment can launch at once, which
     * means it must run before the host saves its state.
     */
    private static PermissionUtilsFragment add(FragmentManager fm) {
        final String TAG = PermissionUtilsFragment.class.getCanonicalName();
        PermissionUtilsFragment permissionUtilsFragment = (PermissionUtilsFragment) fm.findFragmentByTag(TAG);
        if (permissionUtilsFragment == null) {
            permissionUtilsFragment = new PermissionUtilsFragment();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(permissionUtilsFragment, TAG);
            fragmentTransaction.commitNow();
        }
        return permissionUtilsFragment;
    }

    public PermissionUtilsFragment setPermissionDeniedCallback(PermissionDeniedCallback permissionDeniedCallback) {
        this.permissionDeniedCallback = permissionDeniedCallback;
        return this;
    }

    public PermissionUtilsFragment setPermissionNeverAskCallback(PermissionNeverAskCallback permissionNeverAskCallback) {
        this.permissionNeverAskCallback = permissionNeverAskCallback;
        return this;
    }

    public PermissionUtilsFragment setPermissionProceedCallback(PermissionProceedCallback permissionProceedCallback) {
        this.permissionProceedCallback = permissionProceedCallback;
        return this;
    }

    public void requestPermissions(String[] permissions) {
        permissionLauncher.launch(permissions);
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // An empty result map leaves this list empty, so that case is reported as proceed.
        List<String> deniedPermissions = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) { // Permission denied
                deniedPermissions.add(entry.getKey());
            }
        }

        if (deniedPermissions.isEmpty()) // All permissions granted
        {
            if (permissionProceedCallback != null) {
                permissionProceedCallback.proceed();
            }
        } else {
            // Denied permissions are split by whether a rationale may still be shown. A false
            // answer is treated as never ask again.
            List<String> neverAskPermissions = new ArrayList<>();
            List<String> denyPermissions = new ArrayList<>();

            for (String permission : deniedPermissions) {
                if (shouldShowRequestPermissionRationale(permission)) {// deny
                    denyPermissions.add(permission);
                } else { // never ask again
                    neverAskPermissions.add(permission);
                }
            }

            // Only one callback fires. Any denial that still allows a rationale wins, and the
            // never-ask entries are then dropped. Example: STORAGE denied with rationale and
            // LOCATION denied without it gives showDenied(STORAGE) and no never-ask call.
            if (!denyPermissions.isEmpty()) {
                if (permissionDeniedCallback != null) {
                    permissionDeniedCallback.showDenied(permissionLauncher, denyPermissions.toArray(new String[0]));
                }
            } else {
                if (permissionNeverAskCallback != null) {
                    permissionNeverAskCallback.showNeverAsk(neverAskPermissions.toArray(new String[0]));
                }
            }
        }
    }

    public interface PermissionProceedCallback {
        void proceed();
    }

    public interface PermissionDeniedCallback {
        void showDenied(ActivityResultLauncher<String[]> permissionLauncher, String... permissions);
    }

    public interface PermissionNeverAskCallback {
        void showNeverAsk(String... permissions);
    }
}
