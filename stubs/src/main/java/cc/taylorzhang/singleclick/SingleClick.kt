// Stand-in for the single-click helper library (cc.taylorzhang.singleclick): a View extension
// that sets a click listener which ignores a repeated click on the same view within an interval.
package cc.taylorzhang.singleclick

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/** Clicks on one view closer together than this (in ms) are dropped, unless a call says otherwise. */
const val DEFAULT_SINGLE_CLICK_INTERVAL = 500

// Time of the last click let through, per view.
private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * Sets [block] as this view's click listener, letting a click through only when at least
 * [interval] ms have passed since the last one let through on this view. The listener can be
 * named [listener] or [block] (a lambda goes to [block]); null clears the click listener.
 */
fun View.onSingleClick(
    interval: Int = DEFAULT_SINGLE_CLICK_INTERVAL,
    listener: View.OnClickListener? = null,
    block: View.OnClickListener? = listener,
) {
    if (block == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[view]
        if (last == null || now - last >= interval) {
            lastClickTimes[view] = now
            block.onClick(view)
        }
    }
}
