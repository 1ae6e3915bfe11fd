/*
 * Holds objects that the whole app shares, each made on first access and reused after that; the
 * log DAO comes from the shared database instance.
 */
package com.rallevex.mobile_cleaner.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rallevex.mobile_cleaner.db.CleanDb
import com.rallevex.mobile_cleaner.db.ScheduleLogDao
import com.rallevex.mobile_cleaner.schedule.ScheduleRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 单例模式提供
 *
 */
object SingletonProvider {
    val gson: Gson by lazy {
        GsonBuilder().create()
    }

    val scheduleRepository: ScheduleRepository by lazy {
        ScheduleRepository()
    }

    val singleThreadExecutor: ExecutorService by lazy {
        // A single worker thread runs submitted tasks one at a time, in the order they were
        // submitted.
        Executors.newSingleThreadExecutor()
    }

    val scheduleLogDao: ScheduleLogDao by lazy {
        CleanDb.instance.scheduleLogDao()
    }
}
