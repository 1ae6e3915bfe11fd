/*
 * Binds plain string items into a MultiType list, building each row as a TextView in code instead
 * of inflating a layout.
 */
package com.rallevex.mobile_cleaner.schedule

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.rallevex.mobile_cleaner.utils.dp2px

class LogViewBinder : ItemViewDelegate<String, LogViewBinder.ViewHolder>() {

    class ViewHolder(
        val textView: TextView
    ) : RecyclerView.ViewHolder(textView)

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.textView.text = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // Each row spans the parent's width and wraps its height, with 16dp side padding and 10dp
        // top and bottom padding converted to pixels, grey text and vertically centered content.
        val textView =
            TextView(context).apply {
                layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                val px16 = dp2px(16f)
                val px10 = dp2px(10f)
                setPadding(px16, px10, px16, px10)
                setTextColor(Color.GRAY)
            }
        return ViewHolder(textView)
    }
}
