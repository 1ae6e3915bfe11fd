/*
 * Shows each String item as grey text centered in a TextView built in code. That TextView is the
 * whole item view of its holder.
 */
package com.rallevex.mobile_cleaner.appuninstall

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

class LoadingViewBinder : ItemViewDelegate<String, LoadingViewBinder.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        with(holder) {
            textView.text = item
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(TextView(context).apply {
            // MATCH_PARENT in both directions lets the text center within all the space the list
            // gives the row.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
        })
    }
}
