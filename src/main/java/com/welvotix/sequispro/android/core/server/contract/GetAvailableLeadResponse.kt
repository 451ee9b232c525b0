package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * created_at stays a raw string with no date parsing; benefit_ids is null, not empty, when the key
 * is absent.
 */
data class GetAvailableLeadResponse(
	// This response class contains field mappings which value are retained as-is from API response.

	@field:SerializedName("id")
	val id: Long? = null,

	@field:SerializedName("master_city_name")
	val masterCityName: String? = null,

	@field:SerializedName("master_city_id")
	val masterCityId: Long? = null,

	@field:SerializedName("created_at")
	val createdAt: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("benefit_ids")
	val benefitIds: List<Long>? = null
)
