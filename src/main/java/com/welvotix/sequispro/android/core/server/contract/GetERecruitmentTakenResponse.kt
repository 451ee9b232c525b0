/*
 * Holds one recruitment record that Gson builds from JSON, mapping each snake_case key onto a
 * Kotlin property.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key leaves that field null instead of failing; the
 * submitted date and status stay raw strings, and callers must null-check each value.
 */
data class GetERecruitmentTakenResponse(

	@field:SerializedName("id")
	val id: Long? = null,

	@field:SerializedName("city_id")
	val cityId: Long? = null,

	@field:SerializedName("city_name")
	val cityName: String? = null,

	@field:SerializedName("full_name")
	val fullName: String? = null,

	@field:SerializedName("phone_number")
	val phoneNumber: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("master_agency_experience_id")
	val masterAgencyExperienceId: Long? = null,

	@field:SerializedName("submitted_date")
	val submittedDate: String? = null,

	@field:SerializedName("master_agency_experience_name")
	val masterAgencyExperienceName: String? = null,

	@field:SerializedName("referral_key")
	val referralKey: String? = null,

	@field:SerializedName("referred")
    val referred: Boolean? = null
)
