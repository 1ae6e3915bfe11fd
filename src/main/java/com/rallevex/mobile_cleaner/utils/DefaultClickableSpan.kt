package com.rallevex.mobile_cleaner.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.rallevex.mobile_cleaner.BrowseActivity

class DefaultClickableSpan(private val title: String, private val url: String) : ClickableSpan() {

    /**
     * Tapping the span opens url in the app's browse screen, titled with title.
     */
    override fun onClick(widget: View) {
        BrowseActivity.startUrl(title, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the text's own style instead of the default link color and underline.
    }
}
