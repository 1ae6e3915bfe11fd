/*
 * Room row for one clean schedule: its type constant, whether it is checked, and a timer value
 * that defaults to 1, plus the label shown for the type.
 */
package com.rallevex.mobile_cleaner.schedule

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rallevex.mobile_cleaner.R
import com.rallevex.mobile_cleaner.utils.getString

@Entity(tableName = "schedule")
data class CleanSchedule(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val type: Int,
    var isChecked: Boolean = false,
    var timer: Int = 1
) {

    val label: String
        get() = getLabel(type)

    companion object {

        // An id of 0 lets Room generate the key on insert, and new schedules start unchecked.
        fun create(type: Int): CleanSchedule {
            return CleanSchedule(
                id = 0,
                type = type
            )
        }

        const val TYPE_TEMP_FILE = 0

        const val TYPE_LOG_FILE = 1

        const val TYPE_UNINSTALL_TEMP = 2

        // Joins the type name and the clean string with no separator; an unknown type gets an
        // empty label.
        fun getLabel(type: Int): String {
            return when (type) {
                TYPE_TEMP_FILE -> getString(R.string.temp_file) + getString(R.string.clean)
                TYPE_LOG_FILE -> getString(R.string.log_file) + getString(R.string.clean)
                TYPE_UNINSTALL_TEMP -> getString(R.string.uninstall_temp) + getString(R.string.clean)
                else -> ""
            }
        }
    }
}
