/*
 * Multitype list delegate for String items that shows each one as a bare wrap-content TextView.
 * Binding never sets any text, so every row stays empty.
 */
package com.rallevex.mobile_cleaner.file

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

class EmptyStringLabelViewBinder : ItemViewDelegate<String, EmptyStringLabelViewBinder.ViewHolder>() {
    /**
     * The item string is ignored on purpose, so the view keeps no text.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: String) {

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = TextView(context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

}
