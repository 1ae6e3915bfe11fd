/*
 * Adds grid spacing to a RecyclerView whose flat item list mixes section headers (any String, List
 * or TripleChangeable item) with cells. A header gets a top gap of size, except at position 0, and
 * its position is stored in bigPosition. Each cell finds its column from its distance to that
 * header and takes an equal share of size as side gutters. The cache assumes items are measured in
 * rising order; a cell above the cached header triggers a fresh search.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.rallevex.mobile_cleaner.entity.TripleChangeable

class BigDetailItemDecoration(
    val size: Int,
    val adapter: MultiTypeAdapter
) : RecyclerView.ItemDecoration() {
    // Adapter position of the most recent header-like item (String, List or TripleChangeable)
    var bigPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Uses 1 span when there is no layout manager; a layout manager that is not a
        // GridLayoutManager would fail the cast.
        val spanCount = (parent.layoutManager as GridLayoutManager?)?.spanCount ?: 1

        val position = parent.getChildAdapterPosition(view)

        when (adapter.items[position]) {
            is String, is List<*>, is TripleChangeable<*, *, *> -> {
                outRect.top = if (position > 0) size else 0
                bigPosition = position
            }

            else -> {
                // A position before the cached header means an earlier section is being measured,
                // so its header is searched for again.
                if (position < bigPosition) {
                    // Gives -1 when no header is above, so childPos equals the position itself.
                    bigPosition = (position - 1 downTo 0).firstOrNull {
                        adapter.items[it].let { item -> item is String || item is List<*> || item is TripleChangeable<*, *, *> }
                    } ?: -1
                }
                val childPos = position - this.bigPosition - 1
                // Example with size 12 and 3 spans: childPos 0 gets left 0 and right 8, childPos 1
                // gets 4 and 4, and childPos 2 gets 8 and 0, so each column loses 8 in total.
                outRect.left = size * (childPos % spanCount) / spanCount
                outRect.right = size - (size * (childPos % spanCount + 1) / spanCount)
                // The first row of a section sits directly under its header; only later rows get a
                // top gap.
                if (childPos / spanCount > 0) {
                    outRect.top = size
                }
            }
        }

    }

    /**
     * Only delegates to super; this decoration draws nothing.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }
}
