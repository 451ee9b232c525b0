/*
 * Response body describing one recruitment record: candidate identity, age, city, agency
 * experience, status and time values. Every field is nullable with a null default, so keys missing
 * from the JSON leave their fields null, and dates stay raw strings that callers must parse
 * themselves.
 */
package com.welvotix.sequispro.android.newerecruitment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys master_agency_experience_id and master_agency_experience_name map to the shorter
 * experienceId and experienceName, while taken_at keeps its snake_case name in Kotlin.
 */
@Keep
data class GetErecruitmentDetailResponse(
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("city_id")
    val cityId: Int? = null,
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,
    @SerializedName("expired_at")
    val expiredAt: String? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("master_agency_experience_id")
    val experienceId: Int? = null,
    @SerializedName("master_agency_experience_name")
    val experienceName: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("salutation")
    val salutation: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("taken_at")
    val taken_at: String? = null
)
