// Stand-in for the silladus.basic library's BaseDialogFragment: a DialogFragment that shows a
// layout and sizes its window from what subclasses return (width, height, dim, cancelable).
package silladus.basic

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Inflates [layoutId] as the dialog's content. The dialog has no title and a transparent window
 * background, so the layout draws its own background. When the dialog starts, its window gets
 * [getWindowWidth] x [getWindowHeight] (given the screen size in pixels) and [getDimAmount];
 * [getCancelable] decides whether back and outside taps close it.
 */
open class BaseDialogFragment(@LayoutRes private val layoutId: Int) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = getCancelable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val metrics = resources.displayMetrics
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = getWindowWidth(metrics.widthPixels)
        val height = getWindowHeight(metrics.heightPixels)
        window.setLayout(width, height)
        window.setDimAmount(getDimAmount())
    }

    /** Window width in pixels, or MATCH_PARENT / WRAP_CONTENT; [screenWidth] is in pixels. */
    open fun getWindowWidth(screenWidth: Int): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Window height in pixels, or MATCH_PARENT / WRAP_CONTENT; [screenHeight] is in pixels. */
    open fun getWindowHeight(screenHeight: Int): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** How much the screen behind the dialog is dimmed, 0 (not at all) to 1 (black). */
    open fun getDimAmount(): Float = 0.5f

    /** Whether back and taps outside the dialog close it. */
    open fun getCancelable(): Boolean = true
}
