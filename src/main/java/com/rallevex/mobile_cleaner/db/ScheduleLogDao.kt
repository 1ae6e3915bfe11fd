/*
 * Room access to the schedule_log table: it watches all entries as a Flow and appends single
 * entries, returning the new row id.
 */
package com.rallevex.mobile_cleaner.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.rallevex.mobile_cleaner.schedule.ScheduleLog
import kotlinx.coroutines.flow.Flow

@Dao
interface ScheduleLogDao {
    @Query("select * from schedule_log")
    fun getAllFlow(): Flow<List<ScheduleLog>>

    @Insert
    fun insert(scheduleLog: ScheduleLog): Long
}
