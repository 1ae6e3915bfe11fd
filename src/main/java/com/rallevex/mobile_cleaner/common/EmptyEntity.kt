/*
 * Data for one empty-state row: a message and an image resource, where 0 means none.
 */
package com.rallevex.mobile_cleaner.common

data class EmptyEntity(
    val msg: String,
    val imgRes: Int = 0
)
