/*
 * One taken recruitment entry; city and agency experience each carry both an id and a name, and
 * submittedDate is plain text.
 */
package com.welvotix.sequispro.android.core.entity

data class ERecruitmentTaken(
    val id: Long = 0,
    val cityId: Long = 0,
    val cityName: String = "",
    val fullName: String = "",
    val phoneNumber: String = "",
    val status: String = "",
    val masterAgencyExperienceId: Long = 0,
    val submittedDate: String = "",
    val masterAgencyExperienceName: String = "",
    val referralKey: String = "",
    val referred: Boolean = false
)
