package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so callers must handle any key the server omits.
 */
data class GetAllBenefitResponse(
	// This response class contains field mappings which value are retained as-is from API response.

	@field:SerializedName("id")
	val id: Long? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("icon_url")
	val iconUrl: String? = null
)
