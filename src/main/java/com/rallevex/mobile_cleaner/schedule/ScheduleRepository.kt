/*
 * Wraps the schedule DAO: a flow of stored schedules that writes three defaults when the table is
 * empty, a blocking snapshot read and update passthroughs. The DAO comes from CleanDb.instance
 * through a lazy delegate, but the schedules initializer already uses it during construction.
 */
package com.rallevex.mobile_cleaner.schedule

import com.rallevex.mobile_cleaner.db.CleanDb
import com.rallevex.mobile_cleaner.db.ScheduleDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ScheduleRepository {
    private val dao: ScheduleDao by lazy { CleanDb.instance.scheduleDao() }


    // An empty table is seeded with the three default schedules, which are emitted instead
    val schedules: Flow<List<CleanSchedule>> =
        dao.getAllFlow().map {
            // The default insert runs inside map, so it goes onto the IO dispatcher that flowOn
            // sets.
            it.takeIf { it.isNotEmpty() } ?: listOf(
                CleanSchedule.create(CleanSchedule.TYPE_TEMP_FILE),
                CleanSchedule.create(CleanSchedule.TYPE_LOG_FILE),
                CleanSchedule.create(CleanSchedule.TYPE_UNINSTALL_TEMP)
            ).also { defaults ->
                dao.inserts(defaults)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Reads on the caller's thread each time and does not seed defaults, so it can return an empty
     * list.
     */
    val all: List<CleanSchedule> get() {
        return dao.getAll()
    }

    /**
     * Both updates block the caller, so threading is left to the caller; ScheduleViewModel
     * launches them on IO.
     */
    fun update(list: List<CleanSchedule>) {
        dao.update(list)
    }

    fun update(schedule: CleanSchedule) {
        dao.update(schedule)
    }
}
