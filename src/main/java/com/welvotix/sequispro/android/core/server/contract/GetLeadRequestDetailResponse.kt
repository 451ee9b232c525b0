package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The detail of one available lead request; dates stay raw strings.
 */
data class GetLeadRequestDetailResponse(
	@field:SerializedName("id")
	val id: Long? = null,
	@field:SerializedName("status")
	val status: String? = null,
	@field:SerializedName("agent_code")
	val agentCode: String? = null,
	@field:SerializedName("age")
	val age: Int? = null,
	@field:SerializedName("budget")
	val budget: Double? = null,
	@field:SerializedName("relation_to_ph_code")
	val relationToPhCode: String? = null,
	@field:SerializedName("master_city_id")
	val masterCityId: Long? = null,
	@field:SerializedName("master_city_name")
	val masterCityName: String? = null,
	@field:SerializedName("created_at")
	val createdAt: String? = null,
	@field:SerializedName("updated_at")
	val updatedAt: String? = null,
	@field:SerializedName("reviewed_at")
	val reviewedAt: String? = null,
	@field:SerializedName("name")
	val name: String? = null,
	@field:SerializedName("mobile_number")
	val mobileNumber: String? = null,
	@field:SerializedName("salutation")
	val salutation: String? = null,
	@field:SerializedName("benefit_ids")
	val benefitIds: List<Long>? = null,
	@field:SerializedName("expired_at")
	val expiredAt: String? = null,
	@field:SerializedName("mobile_country_code")
	val mobileCountryCode: String? = null,
	@field:SerializedName("mobile_local_number")
	val mobileLocalNumber: String? = null
)
