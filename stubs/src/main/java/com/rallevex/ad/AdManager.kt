// Stand-in for the maker's ad SDK: shows no ads and loads none. An interstitial runs its
// completion callback at once; a banner is a plain placeholder view, handed over only where the
// page's flag allows a banner.
package com.rallevex.ad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rallevex.ad.parameter.AdParameterContext
import silladus.basic.util.DrawableUtil

object AdManager {

    /** Starts the stand-in: from now on AdParameterContext.isSdkInit is true. */
    fun init(context: Context) {
        AdParameterContext.isSdkInit = true
    }

    /**
     * Shows nothing. [key], [interval] (how often the real ad may show) and [timeout] (ms the real
     * ad may take to load) are not used; [onComplete] runs at once.
     */
    fun showInterstitial(
        activity: Activity,
        key: String,
        interval: Int,
        timeout: Long = 0L,
        onComplete: (() -> Unit)? = null,
    ) {
        onComplete?.invoke()
    }

    /** Hands [onLoaded] a placeholder banner view (with an id) at once when [show] is true. */
    fun loadBanner(activity: Activity, show: Boolean, onLoaded: (View) -> Unit) {
        if (show) onLoaded(placeholderBanner(activity))
    }

    /** As loadBanner(Activity, …), for a banner on [fragment]'s screen. */
    fun loadBanner(fragment: Fragment, show: Boolean, onLoaded: (View) -> Unit) {
        if (show) onLoaded(placeholderBanner(fragment.requireContext()))
    }

    private fun placeholderBanner(context: Context): View = TextView(context).apply {
        id = View.generateViewId()
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        setBackgroundColor(Color.parseColor("#EEEEEE"))
        val padding = DrawableUtil.dp2px(context, 8f)
        setPadding(padding, padding, padding, padding)
    }
}
