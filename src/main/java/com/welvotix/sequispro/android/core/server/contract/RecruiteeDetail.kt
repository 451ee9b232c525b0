/*
 * Describes one recruitee record read from JSON. Gson fills each property from the snake_case key
 * in its SerializedName annotation, and the companion factory builds an empty instance.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * All thirteen properties are non-null and have no defaults, so Kotlin callers must pass every
 * one. Dates and status stay as raw strings and are not parsed.
 */
data class RecruiteeDetail (
    @SerializedName("age") val age: Int,
    @SerializedName("city_id") val cityId: Int,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("date_of_birth") val dateOfBirth: String,
    @SerializedName("expired_at") val expiredAt: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("id") val id: Int,
    @SerializedName("master_agency_experience_id") val experienceId: Int,
    @SerializedName("master_agency_experience_name") val experienceName: String,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("salutation") val salutation: String,
    @SerializedName("status") val status: String,
    @SerializedName("taken_at") val taken_at: String
){
    companion object {
        /**
         * Sets all thirteen properties by name, numbers to 0 and text to an empty string.
         */
        fun default(): RecruiteeDetail {
            return RecruiteeDetail(
                id = 0,
                fullName = "",
                salutation = "",
                phoneNumber = "",
                status = "",
                age = 0,
                dateOfBirth = "",
                cityId = 0,
                cityName = "",
                experienceId = 0,
                experienceName = "",
                expiredAt = "",
                taken_at = ""
            )
        }
    }
}
