// Stand-in for the silladus.basic library's GridItemDecoration: spaces the items of a grid or
// list and paints the spaces (the dividers) in one colour.
package silladus.basic.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a divider [size] pixels thick below every row but the last and, with more than one column
 * ([spanCount]), to the right of every column but the last, painted in [color] (0 leaves the
 * space blank). Horizontal dividers start [insetStart] pixels after an item's left edge and end
 * [insetEnd] pixels before its right edge. Items are taken to fill the columns in order, one
 * span each.
 */
class GridItemDecoration(
    @ColorInt color: Int,
    private val size: Int,
    private val insetStart: Int,
    private val insetEnd: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    /** Dividers without insets. */
    constructor(@ColorInt color: Int, size: Int, spanCount: Int) : this(color, size, 0, 0, spanCount)

    private val paint = Paint().apply { this.color = color }

    private fun hasBottom(position: Int, itemCount: Int): Boolean {
        val lastRowStart = (itemCount - 1) / spanCount * spanCount
        return position < lastRowStart
    }

    private fun hasRight(position: Int): Boolean = position % spanCount < spanCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.set(
            0,
            0,
            if (hasRight(position)) size else 0,
            if (hasBottom(position, state.itemCount)) size else 0,
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val left = child.left + child.translationX
            val top = child.top + child.translationY
            val right = child.right + child.translationX
            val bottom = child.bottom + child.translationY
            if (hasBottom(position, state.itemCount)) {
                c.drawRect(left + insetStart, bottom, right - insetEnd, bottom + size, paint)
            }
            if (hasRight(position)) {
                c.drawRect(right, top, right + size, bottom, paint)
            }
        }
    }
}
