/*
 * Turns the repository's schedule flow into a StateFlow for the UI and sends writes to the
 * repository on the IO dispatcher in viewModelScope. buildAlarmWorkTask hands the current state
 * snapshot to the package-level function of the same name.
 */
package com.rallevex.mobile_cleaner.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallevex.mobile_cleaner.di.SingletonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ScheduleViewModel : ViewModel() {
    private val repository: ScheduleRepository by lazy { SingletonProvider.scheduleRepository }

    /**
     * Holds an empty list until the first emission, and keeps the upstream running for 5000 ms
     * after the last collector leaves.
     */
    val stateFlow: StateFlow<List<CleanSchedule>> =
        repository.schedules.catch {
            // Errors are dropped; the state keeps its last value
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf())

    fun update(list: List<CleanSchedule>) {
        // Fire-and-forget: nothing reports completion or failure.
        viewModelScope.launch(Dispatchers.IO) {
            repository.update(list)
        }
    }

    fun update(cleanSchedule: CleanSchedule) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.update(cleanSchedule)
        }
    }

    fun buildAlarmWorkTask() {
        // The fully qualified name calls the top-level function rather than this member. It reads
        // stateFlow.value, so before any emission it passes an empty list.
        com.rallevex.mobile_cleaner.schedule.buildAlarmWorkTask(stateFlow.value)
    }
}
