/*
 * Request body that Gson serializes for a recruitment registration, with each field written under
 * its snake_case key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so callers may skip fields, but skipped ones are still sent as 0
 * or an empty string.
 */
data class ERecruitmentRegistrationRequest(
    @SerializedName("city_id") val cityId: Long = 0L,
    @SerializedName("date_of_birth") val dateOfBirth: String = "",
    @SerializedName("full_name") val fullName: String = "",
    @SerializedName("master_agency_experience_id") val masterAgencyExperienceId: Long = 0L,
    @SerializedName("phone_number") val phoneNumber: String = "",
    @SerializedName("referral_key") val referralKey: String = "",
    @SerializedName("salutation") val salutation: String = ""
)
