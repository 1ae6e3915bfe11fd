@file:JvmName("SameVideoViewBinderKt")

package com.rallevex.mobile_cleaner.file

import android.text.Layout
import android.widget.TextView

// Estimates how many characters fit into one row and reports it when the text is too wide
fun tryFitSingleRowText(
    textView: TextView,
    textRowMaxWidth: Int,
    onFit : (charsNum : Int) -> Unit
) {
    val textPaint = textView.paint
    val text = textView.text
    val textWidth = Layout.getDesiredWidth(text, textPaint).toInt()
    if (textWidth > textRowMaxWidth) {
        val textCount = text.length
        // Average character width comes from integer division. For example, 600 px over 30 chars
        // is 20 px, so a 360 px row fits 18.
        val oneCharLength = textWidth / textCount
        onFit((textRowMaxWidth / oneCharLength).coerceAtMost(textCount))
    }
}
