package com.welvotix.sequispro.android.core.entity

/**
 * An online lead request as the find-lead detail shows it, made by ObjectConverterUsecase from the
 * server's lead request detail; missing values are 0, 0.0, "" or an empty list.
 */
data class LeadRequestDetail(
    val id: Long = 0L,
    val status: String = "",
    val agentCode: String = "",
    val age: Int = 0,
    val budget: Double = 0.0,
    val relationToPhCode: String = "",
    val masterCityId: Long = 0L,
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
    val mobileLocalNumber: String = "",
)
