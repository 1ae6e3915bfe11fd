/*
 * Renders plain String items in the multi-type list as header TextViews built in code, with no
 * layout file. Each header is wrap-content sized, offset by fixed start and top margins, and
 * coloured with the label colour.
 */
package com.rallevex.mobile_cleaner.albumclean

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.utils.dp2px
import silladus.basic.util.AppContext

class AlbumCleanLabelViewBinder : ItemViewDelegate<String, AlbumCleanLabelViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.textView.text = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val textView = TextView(context)
        // MarginLayoutParams are used so that the margins still apply when RecyclerView converts
        // them into its own layout params.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.marginStart = 20
        params.topMargin = dp2px(10f)
        textView.layoutParams = params
        // The colour is resolved through the application context, not the context passed to this
        // method.
        textView.setTextColor(ContextCompat.getColor(AppContext.get(),R.color.label))
        return ViewHolder(textView)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
