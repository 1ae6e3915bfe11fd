// Stand-in for the silladus.basic library's ActivityStackManager: tracks the live activities and
// starts or finishes them as a group. When an IActivity is created it also runs the library's
// screen set-up (IActivity.onConfigInit, then the system bars) through ActivityInitConfig.
package silladus.basic.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import silladus.basic.ActivityInitConfig
import silladus.basic.IActivity
import silladus.basic.systembar.ISystemBar

class ActivityStackManager private constructor() : Application.ActivityLifecycleCallbacks {

    // Live activities, oldest first: created and not yet destroyed.
    private val activities = mutableListOf<Activity>()
    private var application: Application? = null
    private var systemBar: ISystemBar? = null

    /**
     * Starts tracking [application]'s activities (forgetting any of an earlier Application).
     * [systemBar] is applied to every IActivity screen when it is created.
     */
    fun register(application: Application, systemBar: ISystemBar? = null) {
        this.application?.unregisterActivityLifecycleCallbacks(this)
        activities.clear()
        this.application = application
        this.systemBar = systemBar
        application.registerActivityLifecycleCallbacks(this)
    }

    /** Starts [cls] as a new task and finishes every live activity. */
    fun startNewActivity(cls: Class<out Activity>) {
        start(cls, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activities.toList().forEach { it.finish() }
    }

    /** Finishes the most recently created live activity, if any. */
    fun finishTopActivity() {
        activities.lastOrNull()?.finish()
    }

    /**
     * Leaves [cls] as the only activity: starts it unless one is live, and finishes every other
     * live activity.
     */
    fun toggleActivity(cls: Class<out Activity>) {
        val kept = activities.lastOrNull { it.javaClass == cls }
        if (kept == null) start(cls, 0)
        activities.filter { it !== kept }.forEach { it.finish() }
    }

    // Starts from the top activity, or from the Application as a new task when none is live.
    private fun start(cls: Class<out Activity>, flags: Int) {
        val context: Context = activities.lastOrNull() ?: checkNotNull(application) { "register was not called" }
        val intent = Intent(context, cls).addFlags(flags)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        if (activity is IActivity) {
            if (activity.layoutRes != 0) activity.setContentView(activity.layoutRes)
            val config = ActivityInitConfig(activity, systemBar)
            activity.onConfigInit(config)
            config.apply()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        private val instance = ActivityStackManager()

        @JvmStatic
        fun getInstance(): ActivityStackManager = instance
    }
}
