/*
 * Defines the Room database with the schedule and schedule-log tables, and gives the whole process
 * one shared instance that is built from the application context the first time it is read.
 */
package com.rallevex.mobile_cleaner.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.rallevex.mobile_cleaner.schedule.CleanSchedule
import com.rallevex.mobile_cleaner.schedule.ScheduleLog
import silladus.basic.util.AppContext

@Database(
    entities = [CleanSchedule::class, ScheduleLog::class],
    version = 1,
    exportSchema = false
)
abstract class CleanDb : RoomDatabase() {
    abstract fun scheduleDao(): ScheduleDao
    abstract fun scheduleLogDao(): ScheduleLogDao

    companion object {
        val instance: CleanDb by lazy {
            // When the schema version changes, Room drops and recreates the tables instead of
            // migrating them, so stored schedules and logs are lost.
            Room.databaseBuilder(AppContext.get(), CleanDb::class.java, "clean.db")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
