package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One city of the EFLK city master list.
 */
data class GetMasterCityResponse(
	@field:SerializedName("id")
	val id: Long? = null,
	@field:SerializedName("name")
	val name: String? = null,
	@field:SerializedName("province_id")
	val provinceId: Long? = null,
	@field:SerializedName("publish")
	val publish: Long? = null
)
