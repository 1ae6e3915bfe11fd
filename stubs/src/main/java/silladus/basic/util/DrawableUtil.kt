// Stand-in for the silladus.basic library's DrawableUtil: dp to pixel conversion and a plain
// filled rectangle drawable.
package silladus.basic.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

object DrawableUtil {
    /** [dp] in pixels for [context]'s screen density, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** A rectangle filled with [color], its corners rounded by [radius] pixels. */
    @JvmStatic
    fun makeRectangleShape(@ColorInt color: Int, radius: Float): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = radius
        }
}
