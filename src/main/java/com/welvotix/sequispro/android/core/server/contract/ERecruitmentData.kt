/*
 * Holds one recruitment record read by Gson, with each property bound to a snake_case JSON key
 * through @SerializedName.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ERecruitmentData(
    @SerializedName("city_id") val cityId: Int,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("id") val id: String,
    @SerializedName("master_agency_experience_id") val experienceId: Int,
    @SerializedName("master_agency_experience_name") val experienceName: String,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("referral_key") val referalKey: String,
    @SerializedName("referred") val referred: Boolean,
    @SerializedName("status") val status: String,
    @SerializedName("submitted_date") val submittedDate: String
)
