/*
 * Immutable data for a labelled list group holding typed items.
 */
package com.rallevex.mobile_cleaner.entity

data class GroupLabelBean<T>(
    val icRes: Int,
    val label: String,
    val isLoading: Boolean,
    val totalLength: Long,
    val type: Int,
    val data: List<T>
)
