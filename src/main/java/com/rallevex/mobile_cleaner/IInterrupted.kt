/*
 * Lets long-running work poll pause and stop flags and wait on a shared lock's condition.
 */
package com.rallevex.mobile_cleaner

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock

interface IInterrupted {
    fun isPause(): Boolean
    fun isInterrupted(): Boolean
    fun lock(): Lock
    fun condition(): Condition

}
