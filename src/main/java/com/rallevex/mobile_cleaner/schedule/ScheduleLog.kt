package com.rallevex.mobile_cleaner.schedule

/**
 * One stored entry; the log screen shows only msg, never id.
 */
data class ScheduleLog(
    val id: Long,
    val msg: String
)
