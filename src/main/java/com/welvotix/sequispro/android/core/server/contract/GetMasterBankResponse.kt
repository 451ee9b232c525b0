package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * One bank of the EFLK bank master list.
 */
data class GetMasterBankResponse(
	@field:SerializedName("id")
	val id: String? = null,
	@field:SerializedName("name")
	val name: String? = null,
	@field:SerializedName("publish")
	val publish: Long? = null
)
