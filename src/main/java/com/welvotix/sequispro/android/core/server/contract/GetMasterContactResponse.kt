package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One contact type of the EFLK master list, named in Indonesian and English.
 */
data class GetMasterContactResponse(
	@field:SerializedName("id")
	val id: Long? = null,
	@field:SerializedName("name_in")
	val nameIn: String? = null,
	@field:SerializedName("name_en")
	val nameEn: String? = null,
	@field:SerializedName("is_flk")
	val isFlk: Int? = null,
	@field:SerializedName("publish")
	val publish: Long? = null
)
