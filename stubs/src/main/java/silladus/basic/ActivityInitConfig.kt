// Stand-in for the silladus.basic library's ActivityInitConfig: the window set-up of an IActivity
// screen (its system bars), and the full-screen request the splash makes.
package silladus.basic

import android.app.Activity
import android.view.WindowManager
import androidx.core.view.WindowCompat
import silladus.basic.systembar.ISystemBar

/**
 * Made by ActivityStackManager for each IActivity when it is created. The activity may change
 * [systemBar] in IActivity.onConfigInit; it is applied right after.
 */
class ActivityInitConfig internal constructor(
    val activity: Activity,
    /** The bars to apply: the one the app registered, unless the activity changes it; null leaves the window as it is. */
    var systemBar: ISystemBar?,
) {

    internal fun apply() {
        val bar = systemBar ?: return
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = bar.statusBarColor()
        window.navigationBarColor = bar.getNavigationBarColor()
        WindowCompat.setDecorFitsSystemWindows(window, bar.isClipToPadding())
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = bar.lightStatusBar()
            isAppearanceLightNavigationBars = bar.lightNavigationBar()
        }
    }

    companion object {
        /** Hides the status bar for [activity]; call it before the activity's super.onCreate. */
        @JvmStatic
        fun requestFullScreen(activity: Activity) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
