/*
 * Room data access for the schedule table: it reads rows once as a list or as a Flow that emits
 * again when the table changes, and inserts or updates one row or many.
 */
package com.rallevex.mobile_cleaner.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.rallevex.mobile_cleaner.schedule.CleanSchedule
import kotlinx.coroutines.flow.Flow

@Dao
interface ScheduleDao {
    @Query("select * from schedule")
    fun getAll(): List<CleanSchedule>

    @Query("select * from schedule")
    fun getAllFlow(): Flow<List<CleanSchedule>>

    @Insert
    fun insert(schedule: CleanSchedule): Long

    @Insert
    fun inserts(schedules: List<CleanSchedule>)

    /**
     * Room matches rows by primary key and skips entities that have no matching row.
     */
    @Update
    fun update(cleanSchedule: CleanSchedule)

    @Update
    fun update(schedules: List<CleanSchedule>)
}
