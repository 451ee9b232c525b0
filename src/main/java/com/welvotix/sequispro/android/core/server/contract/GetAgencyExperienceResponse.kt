package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One agency-experience option of the EFLK form.
 */
data class GetAgencyExperienceResponse(
	@field:SerializedName("id")
	val id: Long? = null,
	@field:SerializedName("name_id")
	val nameId: String? = null,
	@field:SerializedName("name_en")
	val nameEn: String? = null,
	@field:SerializedName("active")
	val active: Boolean? = null,
	@field:SerializedName("created_at")
	val createdAt: String? = null,
	@field:SerializedName("updated_at")
	val updatedAt: String? = null
)
