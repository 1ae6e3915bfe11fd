package com.rallevex.mobile_cleaner.schedule

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored entry; the log screen shows only msg, never id.
 */
@Entity(tableName = "schedule_log")
data class ScheduleLog(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val msg: String
)
