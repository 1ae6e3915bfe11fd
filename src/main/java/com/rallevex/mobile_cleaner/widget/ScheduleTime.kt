/*
 * One picker slot: its value plus anchor and checked flags changed in place.
 */
package com.rallevex.mobile_cleaner.widget

data class ScheduleTime(
    val value: Int,
    var isAnchor: Boolean = false,
    var isChecked: Boolean = false
)
