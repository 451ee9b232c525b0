/*
 * Two integer counts, current and maximum, both defaulting to zero.
 */
package com.welvotix.sequispro.android.core.entity

data class TakenLeadCount(
    val currentTaken: Int = 0,
    val maximumTaken: Int = 0
)
