package com.rallevex.mobile_cleaner.entity

/**
 * Like Triple, but third can be changed in place (for example a group's expanded state).
 */
data class TripleChangeable<out A, out B, C>(
    val first: A,
    val second: B,
    var third: C
)
