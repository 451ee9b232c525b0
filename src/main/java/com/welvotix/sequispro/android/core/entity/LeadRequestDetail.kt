package com.welvotix.sequispro.android.core.entity

/**
 * An available lead request as the find-lead detail shows it. Absent values of the response
 * become empty strings, 0 or an empty list.
 */
data class LeadRequestDetail(
    val id: Long = 0,
    val status: String = "",
    val agentCode: String = "",
    val age: Int = 0,
    val budget: Double = 0.0,
    val relationToPhCode: String = "",
    val masterCityId: Long = 0,
    val masterCityName: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val reviewedAt: String = "",
    val name: String = "",
    val mobileNumber: String = "",
    val salutation: String = "",
    val benefitIds: List<Long> = listOf(),
    val expiredAt: String = "",
    val mobileCountryCode: String = "",
    val mobileLocalNumber: String = ""
)
