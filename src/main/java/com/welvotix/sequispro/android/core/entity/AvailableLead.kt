/*
 * Value holder for a lead record; numeric fields default to zero, text and list fields to empty.
 */
package com.welvotix.sequispro.android.core.entity

data class AvailableLead(
    val id: Long = 0,
    val masterCityName: String = "",
    val masterCityId: Long = 0,
    val createdAt: String = "",
    val status: String = "",
    val benefitIds: List<Long> = emptyList()
)
