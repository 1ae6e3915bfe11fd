package com.rallevex.mobile_cleaner.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone,
     * e.g. ("yyyy-MM-dd", 0L) gives "1970-01-01" in UTC.
     */
    fun formatTime(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
