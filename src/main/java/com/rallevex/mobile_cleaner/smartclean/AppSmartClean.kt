/*
 * One collapsible list group: label, optional items, loading-finished flag and mutable expanded
 * state.
 */
package com.rallevex.mobile_cleaner.smartclean

class AppSmartClean<T>(
    val label: String,
    val data: List<T>?,
    val isLoadingFinish: Boolean, var isExpand: Boolean = false
) {
    override fun toString(): String {
        return super.toString()
    }
}
