/*
 * Builds styled text in which each key found in the content becomes clickable and colored. It also
 * holds the label and asset URL constants used with that text.
 */
package com.rallevex.mobile_cleaner.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import com.rallevex.mobile_cleaner.R

/**
 * Computed on first access by joining the base URL string resource and the app name resource.
 */
val user_agreement_url by lazy { getString(R.string.user_agreement_url) + getString(R.string.app_name) }
val privacy_policy_url by lazy { getString(R.string.privacy_policy_url) + getString(R.string.app_name) }

const val LABEL_PRIVACY = "《隐私政策》"
const val LABEL_NETWORK = "《用户协议》"
const val PRIVACY = "file:///android_asset/privacy.html"
const val NETWORK = "file:///android_asset/network.html"

fun buildSpannable(content: String, map: Map<String, ClickableSpan>): Spannable =
    SpannableString(content).also { spannableString ->
        map.entries.forEach {
            val key = it.key
            val value = it.value
            // Only the first occurrence of each key gets spans. For example, a key of length 6
            // found at index 3 covers the range 3 to 9.
            val index = content.indexOf(key)
            spannableString.setSpan(
                value,
                index,
                index + key.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Both spans share one range, so the clickable text is also drawn in the link color.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff3c97ff")),
                index,
                index + key.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }.let {
        // Copies the finished spans into a SpannableStringBuilder, which is returned as the
        // Spannable.
        SpannableStringBuilder().append(it)
    }
