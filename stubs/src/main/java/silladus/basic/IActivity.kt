// Stand-in for the silladus.basic library's IActivity: an activity that takes part in the
// library's set-up. ActivityStackManager calls onConfigInit when such an activity is created.
package silladus.basic

interface IActivity {
    /** A layout to set as content when the activity is created; 0 for none. */
    val layoutRes: Int

    /** Called when the activity is created, before [config] is applied to its window. */
    fun onConfigInit(config: ActivityInitConfig)
}
