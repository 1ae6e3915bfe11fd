/*
 * Adds grid spacing like BigDetailItemDecoration, with two differences. Every item except position
 * 0 gets a top gap of size, whatever its type. Only List items reset the column count; String and
 * TripleChangeable items receive just the top gap.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.mobile_cleaner.entity.TripleChangeable

class DetailItemDecoration(
    val size: Int,
    val adapter: MultiTypeAdapter
) : RecyclerView.ItemDecoration() {
    /**
     * Position of the last List item seen. It starts at 0, so cells before any List are counted
     * from position 0.
     */
    private var bigPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val spanCount = (parent.layoutManager as GridLayoutManager?)?.spanCount ?: 1

        val position = parent.getChildAdapterPosition(view)

        // Set before the type check, so the first row of cells also gets spacing above it.
        outRect.top = if (position > 0) size else 0

        when (adapter.items[position]) {
            is String, is TripleChangeable<*, *, *> -> {

            }
            is List<*> -> bigPosition = position
            else -> {
                if (position < this.bigPosition) {
                    this.bigPosition = findBigPosition(position)
                }
                val childPos = position - this.bigPosition - 1
                // Example with size 10 and 2 spans: childPos 0 gets left 0 and right 5, and
                // childPos 1 gets left 5 and right 0.
                outRect.left = size * (childPos % spanCount) / spanCount
                outRect.right = size - (size * (childPos % spanCount + 1) / spanCount)

            }
        }
    }

    // Nearest List item above the given position, or the position itself if none is found
    private fun findBigPosition(position: Int): Int {
        // Position 0 skips the search and returns itself.
        if (position > 0) {
            // Scans upward, so the nearest List above wins.
            for (i in position - 1 downTo 0) {
                if (adapter.items[i] is List<*>) {
                    return i
                }
            }
        }
        return position
    }

    /**
     * Only delegates to super; nothing is drawn.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }
}
