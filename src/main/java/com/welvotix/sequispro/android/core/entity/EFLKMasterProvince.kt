/*
 * Province master record; all-default fields allow construction with no arguments.
 */
package com.welvotix.sequispro.android.core.entity

data class EFLKMasterProvince(
    val id: Long = 0,

    val name: String = "",

    val publish: Long = 0
)
